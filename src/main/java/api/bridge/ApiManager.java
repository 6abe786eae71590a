/*
 * Passes itself to O00000Oo_2.O000000o().O000000o, then picks MmsLocationApi or LocationApiWrapper
 * for locationApi by comparing O00000Oo() with the MMS and GMS constants.
 */
package api.bridge;

public class ApiManager implements ApiMarker, com.torsazo.android.location.LocationApi {
  private com.torsazo.android.location.LocationApi locationApi;
  public ApiManager() {
    com.torsazo.android.common.O00000Oo_2.O000000o().O000000o(this);
    loadLocationApi();
  }
  // Picks the location implementation matching the active service group
  public void loadLocationApi() {
    // If neither constant matches, locationApi keeps its previous value, which is null on the
    // first load, and the debug line still runs.
    if (com.torsazo.android.common.O00000Oo_2.O000000o().O00000Oo()
        == com.torsazo.android.common.O00000Oo_2.O000000o_2.MMS) {
      locationApi = new MmsLocationApi();
    } else if (com.torsazo.android.common.O00000Oo_2.O000000o().O00000Oo()
        == com.torsazo.android.common.O00000Oo_2.O000000o_2.GMS) {
      locationApi = new LocationApiWrapper();
    }
    ApiLogger.debug("TorsazoApiManager", "load location api success.");
  }
}
