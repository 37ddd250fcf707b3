/*
 * Server-side Binder base that registers itself as the local interface for its descriptor and
 * passes incoming transactions to dispatchTransact, which subclasses override.
 */
package oblanex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {

    public InterfaceStub(String str) {
      attachInterface(this, str);
    }

    public boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2) {
      throw null;
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
      // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions that Binder handles
      // first; user codes must carry this interface's token.
      if (i > 16777215) {
        if (super.onTransact(i, parcel, parcel2, i2)) {
          return true;
        }
      } else {
        parcel.enforceInterface(getInterfaceDescriptor());
      }
      return dispatchTransact(i, parcel, parcel2, i2);
    }
  }
