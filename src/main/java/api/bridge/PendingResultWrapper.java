/*
 * Presents a Google PendingResult as the project's PendingResult. A callback set on it is turned
 * into a Google ResultCallback by ResultConverter and registered on the wrapped result, so the R2
 * result arrives through that converted callback.
 */
package api.bridge;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public class PendingResultWrapper<R1 extends com.torsazo.android.common.api.Result,
        R2 extends Result> implements
        com.torsazo.android.common.api.PendingResult<R1> {

    private PendingResult<R2> pendingResult;

    public PendingResultWrapper(PendingResult<R2> pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public void setResultCallback(com.torsazo.android.common.api.ResultCallback<R1> callback) {
        ApiLogger.log("TorsazoApiManager", "PendingResultGoogleImpl#setResultCallback()");

        // The raw type means the converter's output is not checked against R2 here.
        ResultCallback converted = ResultConverter.toGoogleResultCallback(callback);
        pendingResult.setResultCallback(converted);
    }
}
