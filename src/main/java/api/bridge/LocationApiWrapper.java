/*
 * Implements the project's location api over Google's fused location provider, read from
 * LocationServices each time a wrapper is built.
 */
package api.bridge;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationServices;

public class LocationApiWrapper implements com.torsazo.android.location.LocationApi {
    private FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;
}
