/*
 * Runnable holding two objects and an int that picks what run does with them. Kind 0 treats them
 * as a dispatcher and a decoder name, and passes the name to the dispatcher listener's
 * onVideoDecoderReleased. Any other kind treats them as an o00Oo0_2 slot and a provider. It stores
 * the provider in the slot and hands it to the handler that was waiting there. The slot accepts a
 * provider only while its OooO0O0 field still equals o00O0O_2.OooO00o, so a second call throws
 * IllegalStateException.
 */
package app.cache.keys;

import com.google.firebase.components.o00O0O_2;
import com.google.firebase.components.o00Oo0_2;

import device.BuildInfo;

import provider.ComponentProvider;
import provider.DeferredComponent;

import video.AdEventCallback;

public final class DecoderReleaseTask implements Runnable {
    /**
     * Only 0 selects the decoder report; every other value, negative ones included, takes the
     * provider branch.
     */
    public final int MaxMessageLen;
    public final Object Parcel;
    public final Object ParcelUuid;

    public DecoderReleaseTask(Object first, Object second, int i) {
        this.MaxMessageLen = i;
        this.Parcel = first;
        this.ParcelUuid = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.MaxMessageLen;
        Object first = this.Parcel;
        Object second = this.ParcelUuid;
        switch (i) {
            case 0:
                AdEventCallback.Dispatcher dispatcher = (AdEventCallback.Dispatcher) first;
                String name = (String) second;
                AdEventCallback callback = dispatcher.listener;
                int sdkInt = BuildInfo.sdkInt;
                callback.onVideoDecoderReleased(name);
                return;
            default:
                o00Oo0_2 optional = (o00Oo0_2) first;
                ComponentProvider componentProvider = (ComponentProvider) second;
                // Storing the provider at the end of the locked block is what makes this check
                // fail on any later call for the same slot.
                if (optional.OooO0O0 != o00O0O_2.OooO00o) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // Swap in the provider under the lock, then notify the pending handler outside it
                DeferredComponent.Handler handler;
                synchronized (optional) {
                    // Clearing the slot's handler means the handler read here is notified once;
                    // later readers of OooO00o see null.
                    handler = optional.OooO00o;
                    optional.OooO00o = null;
                    optional.OooO0O0 = componentProvider;
                }
                handler.onAvailable(componentProvider);
                return;
        }
    }
}
