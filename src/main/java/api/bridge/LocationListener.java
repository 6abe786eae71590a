/*
 * Binder interface carrying Location updates under the descriptor
 * com.torsazo.android.location.internal.ILocationListener. LocationListenerProxy packs
 * onLocationChanged into a parcel holding the interface token, a 1 or 0 presence flag and the
 * Location, then sends it with transact. LocationListenerStub.onTransact checks the token, unpacks
 * the same layout and calls the subclass's onLocationChanged.
 */
package api.bridge;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LocationListener extends IInterface {
  public void onLocationChanged(Location location) throws RemoteException;
  abstract static class LocationListenerStub extends Binder implements LocationListener {
    public IBinder asBinder() {
      return this;
    }
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
        int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString("com.torsazo.android.location.internal.ILocationListener");
          return true;
        }
        case TRANSACTION_onLocationChanged: {
          data.enforceInterface("com.torsazo.android.location.internal.ILocationListener");
          Location location = null;
          // Flag 0 stands for a null location, which is passed on as null.
          if ((0 != data.readInt())) {
            location = Location.CREATOR.createFromParcel(data);
          }
          onLocationChanged(location);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
    /**
     * Returns null for a null binder, the local LocationListener if queryLocalInterface finds one,
     * and a new proxy over the binder otherwise.
     */
    public static LocationListener asInterface(IBinder binder) {
      if ((binder == null)) {
        return null;
      }
      IInterface iInterface = binder.queryLocalInterface("com.torsazo.android.location.internal.ILocationListener");
      if (((iInterface != null)&&(iInterface instanceof LocationListener))) {
        return ((LocationListener) iInterface);
      }
      return new LocationListenerProxy(binder);
    }
    static class LocationListenerProxy implements LocationListener {
      private IBinder remote;
      LocationListenerProxy(IBinder remote) {
        this.remote = remote;
      }
      public IBinder asBinder() {
        return remote;
      }
      public void onLocationChanged(Location location) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.torsazo.android.location.internal.ILocationListener");
          if ((location!= null)) {
            data.writeInt(1);
            location.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(LocationListenerStub.TRANSACTION_onLocationChanged, data, reply, 0);
          reply.readException();
        } finally {
          // Recycling both parcels in finally returns them to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
    /**
     * Codes below FIRST_CALL_TRANSACTION are reserved by Binder, so the single method uses the
     * first user code.
     */
    static final int TRANSACTION_onLocationChanged = (FIRST_CALL_TRANSACTION + 0);
  }
}
