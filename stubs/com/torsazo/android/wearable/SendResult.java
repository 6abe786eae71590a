// Part of the stand-in for the device platform's wearable link (cannot be had): the pending answer of
// MessageApi.sendMessage. The status comes from the relay thread; the callback runs on the main thread.
package com.torsazo.android.wearable;

import android.os.Handler;

import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.ResultCallback;
import com.torsazo.android.common.api.Status;

final class SendResult implements PendingResult<MessageApi.SendMessageResult>, MessageApi.SendMessageResult {
    private final Handler mainHandler;
    private Status status;
    private ResultCallback<MessageApi.SendMessageResult> callback;

    SendResult(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public synchronized void setResultCallback(ResultCallback<MessageApi.SendMessageResult> callback) {
        this.callback = callback;
        deliverWhenReady();
    }

    synchronized void setStatus(Status status) {
        if (this.status == null) {
            this.status = status;
            deliverWhenReady();
        }
    }

    @Override
    public synchronized Status getStatus() {
        return status;
    }

    private void deliverWhenReady() {
        if (status != null && callback != null) {
            final ResultCallback<MessageApi.SendMessageResult> answer = callback;
            callback = null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    answer.onResult(SendResult.this);
                }
            });
        }
    }
}
