/*
 * Captures Google's Wearable.DataApi entry point when each wrapper is created.
 */
package api.bridge;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.Wearable;

public class DataApiWrapper implements com.torsazo.android.wearable.DataApi {
    private DataApi dataApi = Wearable.DataApi;
}
