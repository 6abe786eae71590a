/*
 * Callback stub whose onResult throws UnsupportedOperationException for any status, null included.
 */
package api.bridge;

import com.torsazo.android.common.api.Status;

public class UnsupportedLocationCallback extends LocationCallback.LocationCallbackStub {
  @Override
  public void onResult(Status status) {
    throw new UnsupportedOperationException();
  }
}
