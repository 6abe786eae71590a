// Stand-in for Google Play services (not to be had here): why a connection to the service failed.
package com.google.android.gms.common;

public class ConnectionResult {
}
