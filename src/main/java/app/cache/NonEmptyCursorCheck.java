/*
 * Shared, stateless callbacks that serve several interfaces: a row-count test on a Cursor for
 * EventStore2, a Bundle factory for media live configuration, and a continuation that ends a
 * remote-config fetch chain. What each does depends only on which interface method is called.
 */
package app.cache;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mx.evnelia.pro.ringtone.mainPage.wallpaperPage.guide.PreviewActivity;
import com.mx.evnelia.pro.statistics.utils.action.Action0;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.MediaItem;

import app.tasks3.Encoding;

import app.factory.EventStore2;

public final class NonEmptyCursorCheck implements
        EventStore2.Listener,
        SuccessContinuation,
        Action0,
        Bundleable.Creator {
    /**
     * The five instances behave identically because no method reads instance state, so any of them
     * can fill any role.
     */
    public static final NonEmptyCursorCheck ONE;
    public static final NonEmptyCursorCheck TWO;
    public static final NonEmptyCursorCheck THREE;
    public static final NonEmptyCursorCheck FOUR;
    public static final NonEmptyCursorCheck FIVE;

    static {
        ONE = new NonEmptyCursorCheck();
        TWO = new NonEmptyCursorCheck();
        THREE = new NonEmptyCursorCheck();
        FOUR = new NonEmptyCursorCheck();
        FIVE = new NonEmptyCursorCheck();
    }

    @Override
    public final Object apply(Object cursor) {
        Cursor cursor2 = (Cursor) cursor;
        Encoding encoding = EventStore2.ENCODING;
        // Autoboxed to Boolean: true when the cursor holds at least one row, false for an empty
        // result; the cursor position is not moved.
        return cursor2.getCount() > 0;
    }

    @Override
    public final void call() {
        int i = PreviewActivity.DEFAULT_CODE;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Delegates to MediaItem.LiveConfiguration's static factory with the same bundle.
        return MediaItem.LiveConfiguration.OooO00o(bundle);
    }

    @Override
    public final Task then(Object fetchResponse) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) fetchResponse;
        // Ignores the fetch response and returns an already-completed task with a null result, so
        // the chain goes on at once.
        return Tasks.forResult(null);
    }
}
