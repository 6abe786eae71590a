// Stand-in for Fresco's UriUtil (Fresco cannot start under Robolectric): the scheme of app resource URIs.
package com.facebook.common.util;

public class UriUtil {
    public static final String LOCAL_RESOURCE_SCHEME = "res";
}
