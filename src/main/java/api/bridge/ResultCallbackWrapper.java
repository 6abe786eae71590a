/*
 * Lets a project-side ResultCallback receive Google results: onResult converts each R2 through
 * ResultConverter.toTorsazoResult and hands it on as R1. equals and hashCode follow the wrapped
 * callback, so two wrappers around one callback are equal and hash alike.
 */
package api.bridge;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public class ResultCallbackWrapper<R1 extends com.torsazo.android.common.api.Result,
        R2 extends Result> implements
        ResultCallback<R2> {

    public ResultCallbackWrapper(com.torsazo.android.common.api.ResultCallback<R1> callback) {
        this.callback = callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ResultCallbackWrapper) {
            return callback.equals(((ResultCallbackWrapper) obj).callback);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }

    /**
     * Must be non-null, since equals, hashCode and onResult all dereference it.
     */
    private com.torsazo.android.common.api.ResultCallback<R1> callback;

    @Override
    public void onResult(R2 result) {
        ApiLogger.log("TorsazoApiManager", "ResultCallbackWrapper#onResult()");
        com.torsazo.android.common.api.Result preConversion = ResultConverter.toTorsazoResult(result);
        // Unchecked cast erased to Result; a result of the wrong subtype fails only where the
        // callback uses it as R1.
        callback.onResult((R1) preConversion);
    }
}
