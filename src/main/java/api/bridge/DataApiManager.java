/*
 * Holds the data api implementation chosen by the service type that O00000Oo_2.O000000o() reports:
 * WearableResults for MMS, DataApiWrapper for GMS.
 */
package api.bridge;

public class DataApiManager implements ApiMarker, com.torsazo.android.wearable.DataApi {
    private com.torsazo.android.wearable.DataApi dataApi;

    public DataApiManager() {
        // Registers this manager with the same object that loadDataApi queries, before the first
        // load.
        com.torsazo.android.common.O00000Oo_2.O000000o().O000000o(this);
        loadDataApi();
    }

    // Picks the data api implementation matching the active service type.
    public void loadDataApi() {
        // For any other type, dataApi is left unchanged, which is null on the first call from the
        // constructor.
        if (com.torsazo.android.common.O00000Oo_2.O000000o().O00000Oo()
                == com.torsazo.android.common.O00000Oo_2.O000000o_2.MMS) {
            dataApi = new WearableResults();
        } else if (com.torsazo.android.common.O00000Oo_2.O000000o().O00000Oo()
                == com.torsazo.android.common.O00000Oo_2.O000000o_2.GMS) {
            dataApi = new DataApiWrapper();
        }
        ApiLogger.log("TorsazoApiManager", "load data api success.");
    }
}
