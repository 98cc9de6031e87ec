/*
 * Two shared stateless instances act both as an Executable that triggers processFillAd on its
 * callback and as a task Continuation whose result is always -1.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

public final class Oooo000_2 implements Continuation, Executable{
    public static final Oooo000_2 OooO00o = new Oooo000_2();
    public static final Oooo000_2 OooO0OO = new Oooo000_2();
    
    @Override
    public final void execute(Object instance) {
        // This throws ClassCastException for any argument that is not an AdProcessCallback.
        AdProcessCallback callback = (AdProcessCallback) instance;
        callback.processFillAd();
    }
    
    @Override
    public final Object then(Task task)  {
        Object processor = FcmBroadcastProcessor.OooO0OO;
        return -1;
    }
}
