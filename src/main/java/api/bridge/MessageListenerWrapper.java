/*
 * Wraps a listener of the project's message interface as a Google MessageApi.MessageListener.
 * equals and hashCode follow the wrapped listener, so wrappers around the same listener are equal.
 * That listener must therefore not be null.
 */
package api.bridge;

import com.google.android.gms.wearable.MessageApi;

public class MessageListenerWrapper implements MessageApi.MessageListener {

    private com.torsazo.android.wearable.MessageApi.MessageListener listener;

    public MessageListenerWrapper(com.torsazo.android.wearable.MessageApi.MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MessageListenerWrapper) {
            return listener.equals(((MessageListenerWrapper) obj).listener);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
