// Part of the stand-in for the device platform's wearable link (cannot be had): the link of one
// TorsazoApiClient to the relay on 127.0.0.1 (MessageRelay). The port is the system property
// torsazo.relay.port (default 47011); when no relay answers there, this process starts one, and when
// the process holding the relay ends, the link moves to a new relay as the platform's link would stay up.
// Messages from the other side reach this link's listeners on the main thread.
package com.torsazo.android.wearable;

import android.os.Handler;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.common.api.TorsazoApiClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RelayLink {
    public static final String PORT_PROPERTY = "torsazo.relay.port";
    public static final int DEFAULT_PORT = 47011;

    private static final Map<TorsazoApiClient, RelayLink> LINKS = new IdentityHashMap<>();

    private final TorsazoApiClient client;
    private final Handler mainHandler;
    private final Runnable onLost;
    private final CopyOnWriteArrayList<MessageApi.MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, SendResult> sending = new HashMap<>();
    private final Object writeLock = new Object();
    private Socket socket;
    private DataOutputStream out;
    private int lastSendId;
    private volatile boolean open = true;
    private volatile boolean closedByClient;

    /**
     * Opens the link of a client; blocks, so it runs off the main thread. onLost runs when the link
     * breaks and no relay can be reached again.
     */
    public static RelayLink open(TorsazoApiClient client, Handler mainHandler, Runnable onLost) throws IOException {
        final RelayLink link = new RelayLink(client, mainHandler, onLost);
        link.attach(reachRelay());
        synchronized (LINKS) {
            LINKS.put(client, link);
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                link.readLoop();
            }
        }, "torsazo-link");
        reader.setDaemon(true);
        reader.start();
        return link;
    }

    static RelayLink of(TorsazoApiClient client) {
        synchronized (LINKS) {
            RelayLink link = LINKS.get(client);
            return link != null && link.open ? link : null;
        }
    }

    private static Socket reachRelay() throws IOException {
        int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        try {
            return connectTo(port);
        } catch (ConnectException e) {
            startRelay(port);
            return connectTo(port);
        }
    }

    private static Socket connectTo(int port) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }

    private static synchronized void startRelay(int port) {
        try {
            MessageRelay.start(port);
        } catch (IOException e) {
            // Another process has just started the relay, or the port is held by something else:
            // the next connect tells which.
        }
    }

    private RelayLink(TorsazoApiClient client, Handler mainHandler, Runnable onLost) {
        this.client = client;
        this.mainHandler = mainHandler;
        this.onLost = onLost;
    }

    private void attach(Socket socket) throws IOException {
        synchronized (writeLock) {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        closedByClient = true;
        shutDown();
    }

    void addListener(MessageApi.MessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    void removeListener(MessageApi.MessageListener listener) {
        listeners.remove(listener);
    }

    SendResult send(String path, byte[] data) {
        SendResult result = new SendResult(mainHandler);
        int sendId;
        synchronized (sending) {
            sendId = ++lastSendId;
            sending.put(sendId, result);
        }
        try {
            synchronized (writeLock) {
                out.writeByte(MessageRelay.SEND);
                out.writeInt(sendId);
                out.writeUTF(path);
                out.writeInt(data.length);
                out.write(data);
                out.flush();
            }
        } catch (IOException e) {
            // The reader sees the broken link too and answers every unanswered send.
            closeSocket();
        }
        return result;
    }

    private void readLoop() {
        while (true) {
            try {
                Socket current;
                synchronized (writeLock) {
                    current = socket;
                }
                DataInputStream in = new DataInputStream(new BufferedInputStream(current.getInputStream()));
                while (true) {
                    readFrame(in);
                }
            } catch (IOException e) {
                // The link closed.
            }
            answerUnanswered();
            if (closedByClient) {
                return;
            }
            try {
                attach(reachRelay());
            } catch (IOException e) {
                shutDown();
                onLost.run();
                return;
            }
        }
    }

    private void readFrame(DataInputStream in) throws IOException {
        int type = in.readByte();
        int id = in.readInt();
        if (type == MessageRelay.DELIVER) {
            String path = in.readUTF();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            deliver(id, new MessageEvent(path, data));
        } else if (type == MessageRelay.RESULT) {
            boolean taken = in.readBoolean();
            SendResult result;
            synchronized (sending) {
                result = sending.remove(id);
            }
            if (result != null) {
                result.setStatus(new Status(taken ? Status.SUCCESS : Status.TARGET_NODE_NOT_CONNECTED));
            }
        } else {
            throw new IOException("unknown frame " + type);
        }
    }

    // The message is taken when this side has a listener; the listeners then hear it on the main thread.
    private void deliver(int deliveryId, final MessageEvent event) throws IOException {
        final List<MessageApi.MessageListener> takers = new ArrayList<>(listeners);
        synchronized (writeLock) {
            out.writeByte(MessageRelay.ACK);
            out.writeInt(deliveryId);
            out.writeBoolean(!takers.isEmpty());
            out.flush();
        }
        if (!takers.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (MessageApi.MessageListener listener : takers) {
                        listener.onMessageReceived(event);
                    }
                }
            });
        }
    }

    private void answerUnanswered() {
        List<SendResult> unanswered;
        synchronized (sending) {
            unanswered = new ArrayList<>(sending.values());
            sending.clear();
        }
        for (SendResult result : unanswered) {
            result.setStatus(new Status(Status.API_NOT_CONNECTED));
        }
    }

    private void closeSocket() {
        try {
            synchronized (writeLock) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void shutDown() {
        open = false;
        synchronized (LINKS) {
            if (LINKS.get(client) == this) {
                LINKS.remove(client);
            }
        }
        closeSocket();
        answerUnanswered();
    }
}
