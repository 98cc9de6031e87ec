/*
 * Declares a Binder interface with one call, sendBundle, along with its client side. asInterface
 * returns the local object when the binder lives in the same process and otherwise wraps it in a
 * proxy. The proxy writes the Bundle into a Parcel and transacts with code 1, and the interface
 * token it writes must match the descriptor the receiving side checks.
 */
package app.misc.tasks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

    public static abstract class ReceiverServiceStub extends Binder implements IReceiverService {
        public static final int transactionCode = 0;

        public static final class ReceiverServiceProxy implements IReceiverService {
            public IBinder remote;

            public ReceiverServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks that a non-null Bundle follows, the usual AIDL layout for a
                    // parcelable argument.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int code = ReceiverServiceStub.transactionCode;
                    }
                    // Reading the exception header first rethrows any exception from the remote
                    // side before the int result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static IReceiverService asInterface(IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IReceiverService)) {
                return new ReceiverServiceProxy(iBinder);
            }
            return (IReceiverService) queryLocalInterface;
        }
    }

    int sendBundle(Bundle bundle) throws RemoteException;
}
