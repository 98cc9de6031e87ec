/*
 * Plays a list of rings with ExoPlayer as an Android service, shows a custom playback notification
 * and reports progress over EventBus. Callers start it with intents: command 1 hands a playlist
 * and index to loadRings, and command 2 seeks or pauses through seekAndPlay. loadRings builds a
 * one-item media source from a cached mp3 file when one exists, or from the ring's URL otherwise,
 * then starts playback and replaces the ProgressTicker. The player listener keeps the isPlaying,
 * buffering and playbackEnded flags in step and moves to the next ring when one ends. Notification
 * buttons send package-local broadcasts that PlayerActionReceiver turns into play/pause, previous,
 * next and favourite actions.
 */
package com.mx.evnelia.pro.ringtone.play.view;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.mx.evnelia.pro.utils.RingFiles;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.mx.evnelia.pro.App;
import com.mx.evnelia.pro.events.RingUpdateEvent;
import com.mx.evnelia.pro.events.RingUpdatePlayProgressEvent;
import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.ringtone.mainPage.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.player.service.ProgressTicker;

import app.data.RingRepository;


import org.apache.commons.R;

/**
 * The service is not bindable, so all state lives in these public fields and is read and written
 * by the listener, the receiver, the handler and the static playNext.
 */
public class PlayerService extends Service {
    public SimpleExoPlayer player;
    public Ring currentRing;
    /**
     * Index of currentRing within playlist; loadRings only stores values from 0 to size minus 1.
     */
    public int currentIndex;
    public List<Ring> playlist;
    /**
     * Set on STATE_ENDED and cleared whenever playback is restarted; while true, the progress
     * handler posts nothing.
     */
    public boolean playbackEnded = false;
    /**
     * True in the IDLE and BUFFERING states; it suppresses both onIsPlayingChanged updates and
     * progress events.
     */
    public boolean buffering = false;
    public boolean isPlaying = false;
    /**
     * Built in onCreate with the custom user agent and used only for cached local files, so
     * loadRings depends on onCreate having run.
     */
    public DefaultDataSourceFactory dataSourceFactory;
    public ProgressTicker progressThread;
    public PlayerActionReceiver actionReceiver;
    public IntentFilter actionFilter;
    public Handler progressHandler;
    /**
     * Set by a notification play/pause tap and cleared again by the progress handler.
     */
    public boolean playToggleRequested;

    /**
     * The handler runs on the main looper, so its message handling is serialized with the service
     * callbacks and the receiver.
     */
    public PlayerService() {
        this.progressHandler = new Handler(Looper.getMainLooper()) {
            // Counts handled what-1 messages, so every fifth tick (i = 0, 5, 10, ...) can clear
            // playToggleRequested.
            int i;

            @Override
            public final void handleMessage(@NonNull Message message) {
                super.handleMessage(message);
                if (message.what == 1) {
                    // No progress is reported before the player exists, after the last ring ends
                    // or while loading.
                    if (player == null || playbackEnded || buffering) {
                        return;
                    }

                    EventBus.getDefault().post(new RingUpdatePlayProgressEvent(playlist, currentIndex, currentRing, player.isPlaying(), player.getCurrentPosition(), player.getDuration()));

                    // A toggle request made just before a tick with i = 3 stays set for the ticks
                    // at 3 and 4 and is cleared at the tick where i reaches 5.
                    if (i % 5 == 0 && playToggleRequested) {
                        playToggleRequested = false;
                    }

                    i++;
                }
            }
        };
    }


    /**
     * Static so that both the player listener and the receiver can advance the same service
     * instance; it wraps from the last index back to 0.
     */
    public static void playNext(PlayerService service) {
        if (service.playlist == null || service.currentIndex < 0) {
            return;
        }

        // With five rings and currentIndex 4, this gives 5, which wraps to 0; with a single ring
        // it wraps back to the current index.
        int toPlayIndex = service.currentIndex + 1;
        if (toPlayIndex >= service.playlist.size())
            toPlayIndex = 0;
        if (toPlayIndex == -1) {
            return;
        }
        // Only a one-item playlist reaches this branch; since loadRings would treat the same ring
        // as already loaded, the track is restarted directly instead.
        if (service.currentIndex == toPlayIndex) {
            try {
                service.player.seekTo(0);
                service.player.setPlayWhenReady(true);
            } catch (Exception ignored) {
            }
        } else {
            // Passes seek -1 so the next ring starts from the beginning.
            service.loadRings(service.playlist, toPlayIndex, -1, false);
        }
    }

    /**
     * A seek of -1 means "from the start"; when isPlay is false the player is only paused and the
     * position is left alone.
     */
    public final void seekAndPlay(int seek, boolean isPlay) {
        if (player == null) return;

        if (isPlay) {
            if (seek != -1) {
                player.seekTo(seek);
            } else {
                player.seekTo(0);
            }
            // Cleared so that the progress handler resumes posting after a replay of a finished
            // ring.
            playbackEnded = false;
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Only a ring whose id differs from currentRing gets a new media source, and such a ring
     * always starts playing whatever isPlay says; for the current ring, seek and isPlay go to
     * seekAndPlay.
     */
    public final void loadRings(List<Ring> rings, int index, int seek, boolean isPlay) {
        // An out-of-range index or a null list leaves playlist, currentIndex and the player
        // unchanged.
        if (rings == null || index < 0 || index > rings.size() - 1) return;
        this.playlist = rings;
        this.currentIndex = index;

        final Ring ring = rings.get(index);
        if (ring != null && (currentRing == null || !ring.getRingId().equals(currentRing.getRingId()))) {
            // A ring without a music URL is skipped even when a cached file exists, and playlist
            // and currentIndex have already been updated at this point.
            if (TextUtils.isEmpty(ring.getRingMusicUrl())) return;

            currentRing = ring;

            ProgressiveMediaSource mediaSource;
            // The cache file is named from the ring name plus ".mp3" in the ring directory, so two
            // rings with the same name share one file.
            File cacheFile = new File(RingFiles.getRingDir(this), String.format("%s%s", ring.getRingName(), ".mp3"));
            // With no cached copy, the stream comes straight from the ring URL over HTTP through a
            // fresh factory, not the user-agent factory made in onCreate.
            if (!cacheFile.exists()) {
                DefaultHttpDataSource.Factory baseDataSourceFactory = new DefaultHttpDataSource.Factory();
                DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, baseDataSourceFactory);

                ProgressiveMediaSource.Factory mediaSourceFactory1 = new ProgressiveMediaSource.Factory(defaultDataSourceFactory, new DefaultExtractorsFactory());

                Uri ringPath = Uri.parse(currentRing.getRingMusicUrl());
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                mediaItemBuilder.setUri(ringPath);
                mediaSource = mediaSourceFactory1.createMediaSource(mediaItemBuilder.build());
            } else {
                // The cached copy is read as a local path through the onCreate data source
                // factory.
                Uri ringPath = Uri.parse(cacheFile.getAbsolutePath());
                ProgressiveMediaSource.Factory mediaSourceFactory1 = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                mediaItemBuilder.setUri(ringPath);
                mediaSource = mediaSourceFactory1.createMediaSource(mediaItemBuilder.build());
            }

            // Make the media source the player's only item; index 0 always refers to it.
            List<MediaSource> mediaSources = Collections.singletonList(mediaSource);
            player.setMediaSources(mediaSources);
            // Preparing before the seek lets the seek apply to the new source, and the
            // notification is refreshed right away with the new ring name.
            player.prepare();

            updateNotification();

            if (seek == -1) {
                player.seekTo(0);
            } else {
                player.seekTo(seek);
            }
            player.setPlayWhenReady(true);
            playbackEnded = false;

            try {
                // Only one ProgressTicker is kept: the previous one is interrupted before a new
                // one is started for this service.
                if (progressThread != null) {
                    progressThread.interrupt();
                    progressThread = null;
                }
            } catch (Exception ignored) {
            }

            try {
                progressThread = new ProgressTicker(PlayerService.this);
                progressThread.start();
            } catch (Exception ignored) {
            }
        } else if (ring == null && currentRing == null) {
            // With nothing to play and nothing loaded, the service leaves the foreground and
            // removes its notification.
            stopForeground(true);
        } else if (player != null) {
            seekAndPlay(seek, isPlay);
        }
    }

    /**
     * Creates or updates the channel, then rebuilds the whole RemoteViews notification from
     * currentRing, currentIndex and isPlaying; it is called on every state change, so it must stay
     * cheap.
     */
    public final void updateNotification() {
        if (player != null) {
            // Creating a channel that already exists only updates it, so calling this on each
            // refresh is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("test", "playerService", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (currentRing != null) {
            RemoteViews rv = new RemoteViews(App.helper.getAppContext().getPackageName(), R.layout.notification);
            rv.setTextViewText(R.id.songName, currentRing.getRingName());
            // The cover rotates with the playlist position: index 0 shows record1, index 4 shows
            // record2 and index 5 shows record3.
            if (currentIndex % 3 == 0) {
                rv.setImageViewResource(R.id.cover, R.drawable.record1);
            } else if (currentIndex % 3 == 1) {
                rv.setImageViewResource(R.id.cover, R.drawable.record2);
            } else if (currentIndex % 3 == 2) {
                rv.setImageViewResource(R.id.cover, R.drawable.record3);
            }

            if (currentRing.getIsFav()) {
                rv.setImageViewResource(R.id.notificationFav, R.drawable.ic_notification_favc);
            } else {
                rv.setImageViewResource(R.id.notificationFav, R.drawable.ic_notification_fav);
            }

            // isPlaying picks the button icon, so the flag must be updated before this method is
            // called.
            if (isPlaying) {
                rv.setImageViewResource(R.id.playerPlay, R.drawable.ic_notification_stop);
            } else {
                rv.setImageViewResource(R.id.playerPlay, R.drawable.ic_notification_play);
            }
            // All four broadcasts use request code 0 but differ in action, so each gets its own
            // PendingIntent; setPackage keeps them inside this app, which matches the non-exported
            // receiver.
            Intent pauseIntent = new Intent("ACTION_PLAY_OR_PAUSE");
            pauseIntent.setPackage(getPackageName());
            rv.setOnClickPendingIntent(R.id.playerPlay, PendingIntent.getBroadcast(App.helper.getAppContext(), 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            Intent prevIntent = new Intent("ACTION_PREVIOUS");
            prevIntent.setPackage(getPackageName());
            rv.setOnClickPendingIntent(R.id.playerPrevious, PendingIntent.getBroadcast(App.helper.getAppContext(), 0, prevIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            Intent nextIntent = new Intent("ACTION_NEXT");
            nextIntent.setPackage(getPackageName());
            rv.setOnClickPendingIntent(R.id.playerNext, PendingIntent.getBroadcast(App.helper.getAppContext(), 0, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            Intent favIntent = new Intent("ACTION_FAV_OR_NOR");
            favIntent.setPackage(getPackageName());
            rv.setOnClickPendingIntent(R.id.notificationFav, PendingIntent.getBroadcast(App.helper.getAppContext(), 0, favIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            // Tapping the body of the notification opens MainActivity.
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(PlayerService.this)
                    .setCustomContentView(rv)
                    .setSmallIcon(R.drawable.permission_delete_icon)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .setChannelId("test");

            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Notification notification = notificationBuilder.build();
                // Always uses id 1, so each call replaces the previous playback notification
                // instead of adding a new one.
                notificationManager.notify(1, notification);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        // The user agent is built as app name / version name (Linux;Android release)
        // ExoPlayerLib/2.15.1; the version stays "?" if the package lookup fails.
        String applicationName = getResources().getString(R.string.app_name);
        String androidVersion = Build.VERSION.RELEASE;
        String appVersion = "?";
        try {
            String packageName = getPackageName();
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String userAgent = applicationName
                + "/"
                + appVersion
                + " (Linux;Android "
                + androidVersion
                + ") "
                + "ExoPlayerLib/2.15.1";

        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        builder.setTrackSelector(trackSelector);
        // The listener registered below is the only place that sets isPlaying, buffering and
        // playbackEnded from the player's own state.
        player = builder.build();
        player.addListener(new Player.Listener() {
            @Override
            public final void onIsPlayingChanged(boolean isPlaying) {
                // Changes during buffering are ignored, so the notification icon does not flicker
                // while a source loads; STATE_READY posts the final state instead.
                if (!buffering) {
                    //不在缓冲的情况下，更新播放状态
                    PlayerService.this.isPlaying = isPlaying;
                    updateNotification();
                    EventBus.getDefault().post(new RingUpdatePlayProgressEvent(playlist, currentIndex, currentRing, isPlaying, player.getCurrentPosition(), player.getDuration()));
                }
            }

            @Override
            public final void onPlaybackStateChanged(int playbackState) {
                // READY reports playing as true regardless of playWhenReady, and ENDED goes
                // straight on to the next ring, so a playlist loops indefinitely.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        buffering = true;
                        break;
                    case Player.STATE_BUFFERING:
                        isPlaying = false;
                        buffering = true;
                        break;
                    case Player.STATE_READY:
                        playbackEnded = false;
                        buffering = false;
                        isPlaying = true;
                        updateNotification();
                        EventBus.getDefault().post(new RingUpdatePlayProgressEvent(playlist, currentIndex, currentRing, true, player.getCurrentPosition(), player.getDuration()));
                        break;
                    case Player.STATE_ENDED:
                        buffering = false;
                        playbackEnded = true;
                        isPlaying = false;
                        // With a one-ring playlist this restarts the same ring from 0.
                        playNext(PlayerService.this);
                        break;
                }
            }

            @Override
            public final void onPlayerError(ExoPlaybackException playbackException) {
                // Playback errors are only printed, so the flags keep whatever values the state
                // callbacks last set.
                playbackException.printStackTrace();
            }
        });

        //don't play when ready
        player.setPlayWhenReady(false);

        //init command receiver
        actionReceiver = new PlayerActionReceiver();
        // These four actions must match the ones used for the notification PendingIntents in
        // updateNotification.
        actionFilter = new IntentFilter();
        actionFilter.addAction("ACTION_FAV_OR_NOR");
        actionFilter.addAction("ACTION_PLAY_OR_PAUSE");
        actionFilter.addAction("ACTION_NEXT");
        actionFilter.addAction("ACTION_PREVIOUS");
        // The receiver is not exported, so only broadcasts from within the app reach it; it is
        // unregistered in onDestroy.
        registerReceiver(actionReceiver, actionFilter, RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // The final not-playing event is posted before release because it still reads position and
        // duration from the player.
        EventBus.getDefault().post(new RingUpdatePlayProgressEvent(playlist, currentIndex, currentRing, false, player.getCurrentPosition(), player.getDuration()));
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        stopForeground(true);
        unregisterReceiver(actionReceiver);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Command 0, the default when the extra is absent, and any unknown value do nothing.
        int command = intent.getIntExtra("KEY_COMMAND", 0x00);
        if (command == 1) {
            // The playlist comes from the intent as a serialized list, so the service holds its
            // own copy of the caller's rings.
            List<Ring> rings = (List<Ring>) intent.getSerializableExtra("KEY_RINGS");
            int index = intent.getIntExtra("KEY_POSITION", 0x00);
            // -1 is the seek value meaning "start from the beginning" in both commands.
            int seek = intent.getIntExtra("KEY_PROGRESS", -1);
            boolean isPlay = intent.getBooleanExtra("KEY_IS_PLAY", false);
            loadRings(rings, index, seek, isPlay);
        } else if (command == 2) {
            int seek = intent.getIntExtra("KEY_PROGRESS", -1);
            boolean isPlay = intent.getBooleanExtra("KEY_IS_PLAY", false);
            seekAndPlay(seek, isPlay);
        }

        // After the process is killed the service is not restarted automatically, so playback only
        // resumes through a new command.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Handles the notification buttons; it is an inner class so it can use the service's player
     * and playlist fields directly.
     */
    public final class PlayerActionReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_PLAY_OR_PAUSE".equals(action)) {
                // The toggle follows isPlaying, so while buffering (when isPlaying is false) a tap
                // asks the player to play.
                playToggleRequested = true;
                try {
                    if (isPlaying) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                } catch (Exception ignored) {
                }
            } else if ("ACTION_PREVIOUS".equals(action)) {
                if (playlist == null || currentIndex < 0) {
                    return;
                }
                // Mirrors playNext in reverse: with five rings and currentIndex 0 it wraps to
                // index 4.
                int toPlayIndex = currentIndex - 1;
                if (toPlayIndex < 0)
                    toPlayIndex = playlist.size() - 1;
                if (toPlayIndex == -1) {
                    return;
                }

                // Only a one-ring playlist gets here, and the ring is restarted from the start
                // because loadRings would skip reloading it.
                if (currentIndex == toPlayIndex) {
                    try {
                        player.seekTo(0);
                        player.setPlayWhenReady(true);
                    } catch (Exception ignored) {
                    }
                } else {
                    loadRings(playlist, toPlayIndex, -1, false);
                }
            } else if ("ACTION_NEXT".equals(action)) {
                playNext(PlayerService.this);
            } else if ("ACTION_FAV_OR_NOR".equals(action)) {
                if (currentRing != null) {
                    // The repository call flips the favourite flag on currentRing before the event
                    // and the notification read it back.
                    RingRepository.toggleRingFav(currentRing);

                    // Listeners are told that this ring changed so that other screens can refresh
                    // its favourite state.
                    EventBus.getDefault().post(new RingUpdateEvent(currentRing));

                    //更新通知栏信息
                    updateNotification();
                }
            }
        }
    }
}
