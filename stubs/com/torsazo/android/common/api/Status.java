// Stand-in for com.torsazo.android.common.api.Status of the device platform's API client (cannot be
// had): the status code of a finished call; 0 is success.
package com.torsazo.android.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    /** The client had no open link when the call was made, or the link closed before the answer. */
    public static final int API_NOT_CONNECTED = 17;
    /** No other side took the message. */
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
