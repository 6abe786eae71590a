/*
 * Binder interface for passing a Status across processes under the descriptor
 * com.torsazo.android.location.internal.ILocationCallback. The stub attaches itself under that
 * descriptor, so asInterface returns it directly within its own process and wraps any other binder
 * in LocationCallbackProxy. The proxy writes the interface token, a presence flag and the parceled
 * Status, then calls transact. The stub's onTransact checks the token, reads the same layout and
 * calls onResult.
 */
package api.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torsazo.android.common.api.Status;

public interface LocationCallback extends IInterface {
  public void onResult(Status status) throws RemoteException;
  abstract static class LocationCallbackStub extends Binder implements LocationCallback {
    public LocationCallbackStub() {
      this.attachInterface(this, "com.torsazo.android.location.internal.ILocationCallback");
    }
    public IBinder asBinder() {
      return this;
    }
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
        int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString("com.torsazo.android.location.internal.ILocationCallback");
          return true;
        }
        case TRANSACTION_onResult: {
          data.enforceInterface("com.torsazo.android.location.internal.ILocationCallback");
          Status status = null;
          // A leading int of 0 means the caller sent null, so onResult receives null and no Status
          // is read.
          if ((0 != data.readInt())) {
            status = Status.CREATOR.createFromParcel(data);
          }
          onResult(status);
          // Writes the no-exception header that the proxy's readException expects.
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes fall back to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    public static LocationCallback asInterface(IBinder iBinder) {
      if ((iBinder == null)) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface("com.torsazo.android.location.internal.ILocationCallback");
      if (((iInterface != null)&&(iInterface instanceof LocationCallback))) {
        return ((LocationCallback) iInterface);
      }
      return new LocationCallbackProxy(iBinder);
    }
    static class LocationCallbackProxy implements LocationCallback {
      private IBinder remote;
      LocationCallbackProxy(IBinder remote) {
        this.remote = remote;
      }
      public IBinder asBinder() {
        return remote;
      }
      public void onResult(Status status) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.torsazo.android.location.internal.ILocationCallback");
          if ((status!= null)) {
            data.writeInt(1);
            status.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Flags 0 makes this a two-way call that waits for the reply.
          remote.transact(LocationCallbackStub.TRANSACTION_onResult, data, reply, 0);
          // Rethrows an exception the remote side recorded in the reply.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
    static final int TRANSACTION_onResult = (FIRST_CALL_TRANSACTION + 0);
  }
}
