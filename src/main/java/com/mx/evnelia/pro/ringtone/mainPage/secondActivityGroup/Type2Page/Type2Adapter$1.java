/*
 * Defers playback of one row. It captures the adapter, the ring, the position and the row's play
 * icon, progress bar and seek bar, and when called passes them unchanged to the adapter's onPlay.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

class Type2Adapter$1 implements Action0 {
    public final RingListAdapter adapter;

    public final Ring bean;

    public final int position;
    public final ImageView playIcon;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;

    public Type2Adapter$1(RingListAdapter t2Adapter ,  Ring ring ,  int position ,  ImageView playIcon ,  ProgressBar progressBar ,  AppCompatSeekBar seekBar) {
        this.adapter = t2Adapter;
        bean = ring;
        this.position = position;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
    }

    @Override
    public void call() {
        // Every value comes from construction, so the position is the row's position at the time
        // this action was created.
        adapter.onPlay(bean,position, playIcon, progressBar, seekBar);
    }
}
