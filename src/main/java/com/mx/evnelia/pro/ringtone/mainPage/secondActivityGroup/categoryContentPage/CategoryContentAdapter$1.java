/*
 * Defers a single play toggle for a ring. It captures the ring, its list position and the row's
 * icon, progress bar and seek bar, and when called it hands all of them to the adapter's
 * togglePlay. DetailClickListener passes it to MainActivity.showPlayMusicAd, and the toggle runs
 * whenever that method invokes call().
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.categoryContentPage;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

class CategoryContentAdapter$1 implements Action0 {
    public final CategoryContentAdapter adapter;
    public final Ring ring;
    public final int position;
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;

    public CategoryContentAdapter$1(CategoryContentAdapter adapter, Ring ring, int position, ImageView icon, ProgressBar progressBar, AppCompatSeekBar seekBar) {
        this.adapter = adapter;
        this.ring = ring;
        this.position = position;
        this.icon = icon;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
    }

    /**
     * The call uses the values captured at construction. It does not read them again from the
     * adapter.
     */
    @Override
    public void call() {
        adapter.togglePlay(ring, position, icon, progressBar, seekBar);
    }
}
