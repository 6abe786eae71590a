// Part of the stand-in for the device platform's wearable link (cannot be had): the relay on
// 127.0.0.1 that joins the apps of this machine (the phone app and the watch app, each in its own
// process). It hands each message to every other connected link and tells the sender whether any of
// them took it. The first link that finds no relay starts one in its own process (RelayLink).
package com.torsazo.android.wearable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageRelay {
    // Frames: SEND (link -> relay) id, path, bytes; DELIVER (relay -> link) id, path, bytes;
    // ACK (link -> relay) id, taken; RESULT (relay -> link) id, taken.
    static final int SEND = 'S';
    static final int DELIVER = 'D';
    static final int ACK = 'A';
    static final int RESULT = 'R';

    private final ServerSocket serverSocket;
    private final List<Peer> peers = new ArrayList<>();
    private final Map<Integer, Delivery> deliveries = new HashMap<>();
    private int lastDeliveryId;

    public static void start(int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        try {
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            serverSocket.close();
            throw e;
        }
        final MessageRelay relay = new MessageRelay(serverSocket);
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                relay.acceptLoop();
            }
        }, "torsazo-relay");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private MessageRelay(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                final Peer peer = new Peer(socket);
                synchronized (this) {
                    peers.add(peer);
                }
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        peer.readLoop();
                    }
                }, "torsazo-relay-peer");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // This connection failed; the relay goes on with the others.
            }
        }
    }

    private void onSend(Peer sender, int sendId, String path, byte[] data) {
        List<Peer> others = new ArrayList<>();
        int deliveryId = 0;
        synchronized (this) {
            for (Peer peer : peers) {
                if (peer != sender) {
                    others.add(peer);
                }
            }
            if (!others.isEmpty()) {
                deliveryId = ++lastDeliveryId;
                deliveries.put(deliveryId, new Delivery(sender, sendId, new HashSet<>(others)));
            }
        }
        if (others.isEmpty()) {
            sender.writeResult(sendId, false);
            return;
        }
        for (Peer peer : others) {
            if (!peer.writeDeliver(deliveryId, path, data)) {
                onAck(peer, deliveryId, false);
            }
        }
    }

    private void onAck(Peer peer, int deliveryId, boolean taken) {
        Delivery done = null;
        synchronized (this) {
            Delivery delivery = deliveries.get(deliveryId);
            if (delivery != null && delivery.waiting.remove(peer)) {
                delivery.taken |= taken;
                if (delivery.waiting.isEmpty()) {
                    deliveries.remove(deliveryId);
                    done = delivery;
                }
            }
        }
        if (done != null) {
            done.sender.writeResult(done.sendId, done.taken);
        }
    }

    private void onGone(Peer peer) {
        List<Delivery> done = new ArrayList<>();
        synchronized (this) {
            peers.remove(peer);
            Iterator<Delivery> it = deliveries.values().iterator();
            while (it.hasNext()) {
                Delivery delivery = it.next();
                if (delivery.waiting.remove(peer) && delivery.waiting.isEmpty()) {
                    it.remove();
                    done.add(delivery);
                }
            }
        }
        for (Delivery delivery : done) {
            delivery.sender.writeResult(delivery.sendId, delivery.taken);
        }
    }

    private static final class Delivery {
        final Peer sender;
        final int sendId;
        final Set<Peer> waiting;
        boolean taken;

        Delivery(Peer sender, int sendId, Set<Peer> waiting) {
            this.sender = sender;
            this.sendId = sendId;
            this.waiting = waiting;
        }
    }

    private final class Peer {
        private final Socket socket;
        private final DataOutputStream out;

        Peer(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    int type = in.readByte();
                    int id = in.readInt();
                    if (type == SEND) {
                        String path = in.readUTF();
                        byte[] data = new byte[in.readInt()];
                        in.readFully(data);
                        onSend(this, id, path, data);
                    } else if (type == ACK) {
                        onAck(this, id, in.readBoolean());
                    } else {
                        throw new IOException("unknown frame " + type);
                    }
                }
            } catch (IOException e) {
                // The link closed.
            } finally {
                close();
                onGone(this);
            }
        }

        boolean writeDeliver(int deliveryId, String path, byte[] data) {
            try {
                synchronized (out) {
                    out.writeByte(DELIVER);
                    out.writeInt(deliveryId);
                    out.writeUTF(path);
                    out.writeInt(data.length);
                    out.write(data);
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void writeResult(int sendId, boolean taken) {
            try {
                synchronized (out) {
                    out.writeByte(RESULT);
                    out.writeInt(sendId);
                    out.writeBoolean(taken);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
