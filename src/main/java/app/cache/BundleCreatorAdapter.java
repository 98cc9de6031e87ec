package app.cache;

import android.database.Cursor;
import android.os.Bundle;

import com.mx.evnelia.pro.greendao.RingDao;

import app.data.DaoManager;

import app.factory.EventStore2;

import app.tasks3.Encoding;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.o00000O_2;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.Objects;


import reactive.Emitter;
import reactive.Source;

import streams.CreateSource;

/**
 * One class serves several interfaces. Only fromBundle reads kind; every other method behaves the
 * same for every instance.
 */
public final class BundleCreatorAdapter implements EventStore2.Function, Source, Bundleable.Creator, ListenerSet.Event {
    public static final BundleCreatorAdapter PARAMETERS_CREATOR;
    public static final BundleCreatorAdapter BLOB_JOINER;
    public static final BundleCreatorAdapter METADATA_CREATOR;
    public static final BundleCreatorAdapter LISTENER_NOTIFIER;
    public static final BundleCreatorAdapter PLAYLIST_LOADER;
    public static final BundleCreatorAdapter TIMELINE_CREATOR;
    public final int kind;

    static {
        PARAMETERS_CREATOR = new BundleCreatorAdapter(0);
        BLOB_JOINER = new BundleCreatorAdapter(1);
        METADATA_CREATOR = new BundleCreatorAdapter(2);
        TIMELINE_CREATOR = new BundleCreatorAdapter(3);
        LISTENER_NOTIFIER = new BundleCreatorAdapter(4);
        PLAYLIST_LOADER = new BundleCreatorAdapter(5);
    }

    public BundleCreatorAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        Objects.requireNonNull(DaoManager.getInstance());
        RingDao ringDao = DaoManager.daoSession.ringDao;
        if (ringDao != null) {
            ((CreateSource.SourceEmitter) emitter).emit(ringDao.queryBuilder().list());
            return;
        }
        // A null ringDao ends in a NullPointerException and nothing is emitted.
        throw null;
    }

    /** Concatenates the blob in the first column of every row into one array. */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore2.DEFAULT_ENCODING;
        ArrayList chunks = new ArrayList();
        // Sizes are summed first so the result is allocated once. For example, blobs of 3 and 5
        // bytes give an 8-byte array, and the second blob starts at offset 3.
        int totalLength = 0;
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            // A NULL blob in any row makes this throw. An empty cursor yields a zero-length array.
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < chunks.size(); index++) {
            byte[] chunk = (byte[]) chunks.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 0, 1, 4 and 5, and any unknown kind, all build track selector parameters. Only
        // kinds 2 and 3 differ.
        switch (kind) {
            case 0:
            default:
                return DefaultTrackSelector.Parameters.OooO00o(bundle);
            case 1:
                return DefaultTrackSelector.Parameters.OooO00o(bundle);
            case 2:
                return MediaMetadata.OooO00o(bundle);
            case 3:
                return Timeline.OooO00o(bundle);
            case 4:
                return DefaultTrackSelector.Parameters.OooO00o(bundle);
            case 5:
                return DefaultTrackSelector.Parameters.OooO00o(bundle);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Every instance forwards the listener the same way, whatever its kind.
        o00000O_2.OooO0OO((Player.Listener) obj);
    }
}
