// Stand-in for Google Play services (not to be had here): names one API of the service; the client
// keeps the options given with it.
package com.google.android.gms.common.api;

public final class Api<O> {
}
