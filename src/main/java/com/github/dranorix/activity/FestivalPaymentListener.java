package com.github.dranorix.activity;

/** The result of a festival plan's purchase. */
public interface FestivalPaymentListener {
    void onPaymentSuccess(String type, int grantDays);

    void onPaymentFailed(String msg);
}
