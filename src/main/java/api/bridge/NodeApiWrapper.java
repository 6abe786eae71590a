/*
 * Implements the project's node api over Google's Wearable.NodeApi, captured in a field at
 * construction.
 */
package api.bridge;

import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

public class NodeApiWrapper implements com.torsazo.android.wearable.NodeApi {
    private NodeApi nodeApi = Wearable.NodeApi;
}
