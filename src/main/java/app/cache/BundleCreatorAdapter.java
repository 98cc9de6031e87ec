package app.cache;

import com.mx.evnelia.pro.greendao.RingDao;

import app.data.DaoManager;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Objects;

/**
 * An RxJava source that emits every saved ring, the same for every instance. (Its other roles,
 * DataTransport's event-store blob joiner and BidMachine's media3 bundle creators and listener
 * event, the only ones that read kind, belonged to those libraries and are left to them.)
 */
public final class BundleCreatorAdapter implements ObservableOnSubscribe {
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
    public final void subscribe(ObservableEmitter emitter) {
        Objects.requireNonNull(DaoManager.getInstance());
        RingDao ringDao = DaoManager.daoSession.ringDao;
        if (ringDao != null) {
            emitter.onNext(ringDao.queryBuilder().list());
            return;
        }
        // A null ringDao ends in a NullPointerException and nothing is emitted.
        throw null;
    }
}
