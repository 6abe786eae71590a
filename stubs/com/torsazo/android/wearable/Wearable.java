// Stand-in for com.torsazo.android.wearable.Wearable, the entry of the device platform's wearable
// link (cannot be had): the service token API and the message link MessageApi.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Api;

public final class Wearable {
    public static final Api API = new Api("Wearable.API");
    public static final MessageApi MessageApi = new MessageApi();

    private Wearable() {
    }
}
