// Stand-in for com.torsazo.android.common.api.PendingResult of the device platform's API client
// (cannot be had): the answer of a call that arrives later, handed to its ResultCallback on the main
// thread.
package com.torsazo.android.common.api;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
