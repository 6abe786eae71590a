/*
 * Passes itself to O00000Oo_2.O000000o().O000000o, then picks MmsNodeApi or NodeApiWrapper for
 * nodeApi by comparing O00000Oo() with the MMS and GMS constants.
 */
package api.bridge;

public class NodeApiManager implements ApiMarker, com.torsazo.android.wearable.NodeApi {
  private com.torsazo.android.wearable.NodeApi nodeApi;
  public NodeApiManager() {
    com.torsazo.android.common.O00000Oo_2.O000000o().O000000o(this);
    loadNodeApi();
  }
  // Picks the node implementation matching the active service group
  public void loadNodeApi() {
    // If neither constant matches, nodeApi keeps its previous value, null on the first load, and
    // the debug line still runs.
    if (com.torsazo.android.common.O00000Oo_2.O000000o().O00000Oo()
        == com.torsazo.android.common.O00000Oo_2.O000000o_2.MMS) {
      nodeApi = new MmsNodeApi();
    } else if (com.torsazo.android.common.O00000Oo_2.O000000o().O00000Oo()
        == com.torsazo.android.common.O00000Oo_2.O000000o_2.GMS) {
      nodeApi = new NodeApiWrapper();
    }
    ApiLogger.debug("TorsazoApiManager", "load node api success.");
  }
}
