/*
 * A local Binder that acts as its own IInterface by returning itself from asBinder.
 */
package app.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
