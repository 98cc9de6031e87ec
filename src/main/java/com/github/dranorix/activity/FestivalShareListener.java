package com.github.dranorix.activity;

/** What became of the festival's share sheet; onShareOpen asks the page to open a link. */
public interface FestivalShareListener {
    void onSharePopDismiss();

    void onShareFailed(String reason);

    void onShareSuccess();

    void onShareOpen(String url);
}
