// Stand-in for com.torsazo.android.common.api.ResultCallback of the device platform's API client
// (cannot be had): receives the result of a PendingResult on the main thread.
package com.torsazo.android.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
