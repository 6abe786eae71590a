/*
 * Delivers the results of asynchronous API calls to callbacks on a Looper thread.
 * BasePendingResult holds one result behind a lock and a one-shot latch. setResult stores the
 * result and, if a callback is registered, posts it through ResultHandler, which runs the callback
 * on that handler's looper. Message code 4 cancels a pending result by storing a failed result
 * with status 13, and any result set after that is released instead of stored. ApiCall binds the
 * handler to a looper taken from its argument before running doExecute, and turns a
 * RemoteException into a failed result.
 */
package bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Pair;

import com.torsazo.android.common.api.O000000o_2;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Releasable;
import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.Status;

import java.util.concurrent.CountDownLatch;

public class ApiResults {
    /**
     * Only Releasable results are released; a RuntimeException from release is logged and
     * swallowed, so error paths can call this without raising a second failure.
     */
    public static void release(Result result) {
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                ApiLogger.log("TorsazoApi", "release " + result + " failed.", e);
            }
        }
    }

    public static class ResultHandler<R extends Result> extends Handler {
        public ResultHandler() {
            this(Looper.getMainLooper());
        }

        public ResultHandler(Looper looper) {
            super(looper);
        }

        /**
         * Removes queued code-2 release messages; storeResult calls this before it posts a newly
         * stored result.
         */
        public void removeReleaseMessage() {
            removeMessages(2);
        }

        /**
         * Packs the callback and result into a Pair under code 1 and returns the boolean from
         * Handler.sendMessage.
         */
        public boolean sendResult(ResultCallback<R> callback, R r) {
            return sendMessage(obtainMessage(1, new Pair(callback, r)));
        }

        /**
         * When the callback throws, the result is released before the exception is rethrown; on
         * normal return, releasing is left to the callback.
         */
        protected void deliverResult(ResultCallback<R> callback, R r) {
            try {
                callback.onResult(r);
            } catch (RuntimeException e) {
                ApiResults.release(r);
                throw e;
            }
        }

        // 1 delivers a result to its callback, 2 releases a result, 4 cancels a pending result
        @Override
        public void handleMessage(Message message) {
            switch(message.what) {
                case 1:
                    Pair pair = (Pair) message.obj;
                    deliverResult((ResultCallback) pair.first, (R) pair.second);
                    break;
                case 2:
                    ApiResults.release((Result) message.obj);
                    break;
                case 4:
                    BasePendingResult.cancel((BasePendingResult) message.obj);
                    break;
                default:
                    ApiLogger.warn("TorsazoApi", "discard a message, message = " + message);
                    break;
            }
        }

    }

    public static abstract class BasePendingResult<R extends Result> implements PendingResult<R> {
        /**
         * Starts at count 1 and drops to 0 once a result is stored; isReady only checks for that
         * 0.
         */
        private CountDownLatch readyLatch = new CountDownLatch(1);
        /**
         * Once true, setResult and setResultCallback fail their state checks, so a result is
         * handed out at most once.
         */
        private boolean consumed = false;
        private final Object lock = new Object();
        private boolean cancelled;
        /**
         * Set by cancelIfNotReady after its failed result is stored, so any later setResult
         * releases its argument.
         */
        private boolean cancelRequested;
        private WearableInterface wearableInterface;
        private R result;
        private ResultCallback<R> resultCallback;
        private ResultHandler<R> resultHandler;

        public boolean isCancelled() {
            synchronized(this.lock) {
                return this.cancelled;
            }
        }

        public final boolean isReady() {
            return this.readyLatch.getCount() == 0L;
        }

        /**
         * Callers already hold the lock. clear marks the result consumed and drops the result and
         * the callback, so a second call fails the first check.
         */
        private R consumeResult() {
            synchronized(this.lock) {
                Preconditions.checkState(!this.consumed, "Result has already been consumed.");
                Preconditions.checkState(this.isReady(), "Result is not ready.");
                R current = this.result;
                this.clear();
                return current;
            }
        }

        /**
         * Runs under the lock from setResult. The latch is counted down before consumeResult,
         * because consumeResult requires isReady to be true.
         */
        private void storeResult(R res) {
            this.result = res;
            this.wearableInterface = null;
            this.readyLatch.countDown();
            if (this.resultCallback != null) {
                this.resultHandler.removeReleaseMessage();
                if (!this.cancelled) {
                    this.resultHandler.sendResult(this.resultCallback, this.consumeResult());
                }
            }
        }

        /**
         * setResult must run before cancelRequested is set; otherwise setResult would release the
         * failed result and the latch would never reach 0.
         */
        private void cancelIfNotReady() {
            synchronized(this.lock) {
                if (!this.isReady()) {
                    this.setResult(this.createFailedResult(new Status(13)));
                    this.cancelRequested = true;
                }

            }
        }

        protected void clear() {
            this.consumed = true;
            this.result = null;
            this.resultCallback = null;
        }

        public final void setResult(R res) {
            synchronized(this.lock) {
                // After a cancel, late results from the call are released here rather than stored.
                if (this.cancelRequested || this.cancelled) {
                    ApiResults.release(res);
                    return;
                }
                Preconditions.checkState(!this.isReady(), "Results have already been set");
                Preconditions.checkState(!this.consumed, "Result has already been consumed");
                this.storeResult(res);
            }
        }

        @Override
        public final void setResultCallback(ResultCallback<R> callback) {
            Preconditions.checkState(!this.consumed, "Result has already been consumed.");
            synchronized(this.lock) {
                // If the result is already stored, it is posted at once instead of waiting for
                // storeResult.
                if (!this.isCancelled() && this.isReady()) {
                    this.resultHandler.sendResult(callback, this.consumeResult());
                }
                this.resultCallback = callback;
            }
        }

        protected abstract R createFailedResult(Status status);

        /**
         * Static entry used by ResultHandler for message code 4.
         */
        static <R extends Result> void cancel(BasePendingResult<R> pendingResult) {
            pendingResult.cancelIfNotReady();
        }

        protected void setResultHandler(ResultHandler<R> resultHandler) {
            this.resultHandler = resultHandler;
        }
    }

    public static abstract class ApiCall<R extends Result, A extends O000000o_2.O00000Oo_2> extends BasePendingResult<R> implements ApiClientImpl.Call<A> {
        private final O000000o_2.O00000o0_2<A> apiKey;
        private ApiClientImpl.ReleaseListener releaser;

        protected ApiCall(O000000o_2.O00000o0_2<A> apiKey) {
            this.apiKey = apiKey;
        }

        public void execute(A a) {
            // The handler is set before doExecute, so a result stored during or after the call has
            // a handler to post through.
            setResultHandler(new ResultHandler<R>(a.O00000o0()));
            try {
                this.doExecute(a);
            } catch (RemoteException e) {
                this.handleRemoteException(e);
            }
        }

        protected abstract void doExecute(A a) throws RemoteException;

        private void handleRemoteException(RemoteException remoteException) {
            // A RemoteException becomes a failed result with status code 8, carrying the
            // exception's localized message.
            this.setFailedResult(new Status(8, remoteException.getLocalizedMessage(), null));
        }

        @Override
        protected void clear() {
            super.clear();
            // The releaser is notified once and then cleared, so repeated clear calls notify it at
            // most once.
            if (this.releaser != null) {
                this.releaser.onReleased(this);
                this.releaser = null;
            }

        }

        public final void setFailedResult(Status status) {
            // Throws IllegalArgumentException-style failure when status.isSuccess() is true.
            Preconditions.checkArgument(!status.isSuccess(), "Failed result must not be success");
            // Goes through setResult, so the cancellation, already-set and consumed checks all
            // apply to failed results too.
            this.setResult(this.createFailedResult(status));
        }

        public O000000o_2.O00000o0_2<A> getApiKey() {
            return this.apiKey;
        }
    }
}
