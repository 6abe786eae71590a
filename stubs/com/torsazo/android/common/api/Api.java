// Stand-in for com.torsazo.android.common.api.Api, the token of one service of the device platform
// (cannot be had) that a TorsazoApiClient is built with (Wearable.API).
package com.torsazo.android.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
