// Stand-in for com.torsazo.android.wearable.MessageApi of the device platform's wearable link
// (cannot be had). Messages go through the relay to the other side (the app at the other end of the
// relay; the node id is not needed, there is one other side). A listener hears the other side's
// messages on the main thread; sendMessage answers success only when the other side took the message.
package com.torsazo.android.wearable;

import android.os.Handler;
import android.os.Looper;

import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.common.api.TorsazoApiClient;

public final class MessageApi {

    public interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    public interface SendMessageResult {
        Status getStatus();
    }

    MessageApi() {
    }

    // A client without an open link has nothing to listen on; the call is then ignored.
    public void addListener(TorsazoApiClient client, MessageListener listener) {
        RelayLink link = RelayLink.of(client);
        if (link != null) {
            link.addListener(listener);
        }
    }

    public void removeListener(TorsazoApiClient client, MessageListener listener) {
        RelayLink link = RelayLink.of(client);
        if (link != null) {
            link.removeListener(listener);
        }
    }

    public PendingResult<SendMessageResult> sendMessage(TorsazoApiClient client, String nodeId, String path, byte[] data) {
        RelayLink link = RelayLink.of(client);
        if (link == null) {
            SendResult result = new SendResult(new Handler(Looper.getMainLooper()));
            result.setStatus(new Status(Status.API_NOT_CONNECTED));
            return result;
        }
        return link.send(path, data);
    }
}
