/*
 * Adapts a listener of the project's own connection-failed interface into Google's
 * OnConnectionFailedListener, so Google's client can call it. equals and hashCode delegate to the
 * wrapped listener, so a new wrapper built around an already wrapped listener is equal to the
 * earlier wrapper and hashes the same.
 */
package api.bridge;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionFailedListenerWrapper implements
        GoogleApiClient.OnConnectionFailedListener {
    private com.torsazo.android.common.api.TorsazoApiClient.OnConnectionFailedListener listener;

    public ConnectionFailedListenerWrapper(com.torsazo.android.common.api.TorsazoApiClient.OnConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object obj) {
        // The wrapped listener must be non-null, because equals, hashCode and onConnectionFailed
        // all dereference it.
        if (obj instanceof ConnectionFailedListenerWrapper) {
            return listener.equals(((ConnectionFailedListenerWrapper) obj).listener);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ApiLogger.log("TorsazoApiManager", "OnConnectionFailedListenerWrapper#onConnectionFailed()");
        // The Google result is converted before the listener's onConnectionFailed gets it.
        listener.onConnectionFailed(ResultConverter.toTorsazoConnectionResult(connectionResult));
    }
}
