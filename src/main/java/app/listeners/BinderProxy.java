/*
 * Wraps a remote IBinder as an IInterface whose asBinder hands back that same binder unchanged.
 */
package app.listeners;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    public final IBinder remote;

    public BinderProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
