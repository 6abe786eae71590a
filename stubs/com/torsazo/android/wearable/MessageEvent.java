// Stand-in for com.torsazo.android.wearable.MessageEvent of the device platform's wearable link
// (cannot be had): one message from the other side, its path and its bytes.
package com.torsazo.android.wearable;

public final class MessageEvent {
    private final String path;
    private final byte[] data;

    MessageEvent(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageEvent{path=" + path + ", size=" + data.length + "}";
    }
}
