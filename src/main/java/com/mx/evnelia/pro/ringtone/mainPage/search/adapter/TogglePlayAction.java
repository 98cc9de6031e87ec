/*
 * Wraps one deferred call to the adapter's playRing for a single ring row. The constructor
 * captures the adapter, ring, row position, icon, progress bar and seek bar. call forwards them
 * unchanged, so every decision about playing is left to the adapter.
 */
package com.mx.evnelia.pro.ringtone.mainPage.search.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

class TogglePlayAction implements Action0 {
    public final RingSearchAdapter adapter;
    public final Ring ring;
    public final ProgressBar secondBar;
    public final ImageView secondIcon;
    /**
     * The row position comes from the constructor's third argument but is passed to playRing as
     * its second argument, right after the ring.
     */
    public final int secondPosition;
    public final AppCompatSeekBar seekBar;

    public TogglePlayAction(RingSearchAdapter searchAdapter, Ring ring, int i, ImageView imageView, ProgressBar progressBar, AppCompatSeekBar appCompatSeekBar) {
        this.adapter = searchAdapter;
        this.ring = ring;
        this.secondPosition = i;
        this.secondIcon = imageView;
        this.secondBar = progressBar;
        this.seekBar = appCompatSeekBar;
    }

    @Override
    public void call() {
        this.adapter.playRing(this.ring, this.secondPosition, this.secondIcon, this.secondBar, this.seekBar);
    }
}
