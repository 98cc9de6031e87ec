/*
 * Holds everything a ring download needs to refresh its list row: the adapter, the progress bar,
 * the status icon, the ring and the download icon. DownloadResultTask reads the adapter through
 * owner to show its toast and rebind the ring's row.
 */
package com.mx.evnelia.pro.ringtone.mainPage.secondActivityGroup.Type2Page;

import android.widget.ImageView;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.views.CustomProgressBar;

import app.misc.util.RingDownloader;

public final class DownloadCallback implements RingDownloader.ProgressListener {
    public final RingListAdapter owner;
    public final CustomProgressBar progressBar;
    public final ImageView statusIcon;
    public final Ring ring;
    public final ImageView downloadIcon;

    public DownloadCallback(RingListAdapter owner,
                     CustomProgressBar progressBar,
                     ImageView statusIcon,
                     Ring ring,
                     ImageView downloadIcon) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.ring = ring;
        this.downloadIcon = downloadIcon;
    }

}
