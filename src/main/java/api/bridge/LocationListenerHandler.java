/*
 * Receives location updates arriving through LocationListenerStub and re-posts each one to the
 * given Handler as a message with what 1 and the Location, possibly null, as obj. The update is
 * then handled on that Handler's thread instead of the binder thread. The LocationRequestInternal
 * is only returned by getRequest.
 */
package api.bridge;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.torsazo.android.location.internal.LocationRequestInternal;

public class LocationListenerHandler extends LocationListener.LocationListenerStub {
  private LocationRequestInternal request;
  private Handler handler;
  public LocationListenerHandler(LocationRequestInternal request, Handler handler) {
    this.request = request;
    this.handler = handler;
  }
  public LocationRequestInternal getRequest() {
    return request;
  }
  @Override
  public void onLocationChanged(Location location) {
    ApiLogger.debug("LocationServiceListener", "onLocationChange: " + location);
    Message message = handler.obtainMessage();
    message.obj = location;
    message.what = 1;
    message.sendToTarget();
  }
}
