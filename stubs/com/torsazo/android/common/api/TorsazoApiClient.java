// Stand-in for com.torsazo.android.common.api.TorsazoApiClient, the client of the device platform's
// wearable link (cannot be had). It offers one service, the message link of Wearable.API: connect()
// opens a link to the relay on 127.0.0.1 (com.torsazo.android.wearable.RelayLink) off the main thread,
// then answers onConnected, or onConnectionFailed when no relay can be reached or started.
package com.torsazo.android.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.torsazo.android.common.ConnectionResult;
import com.torsazo.android.wearable.RelayLink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TorsazoApiClient {
    private static final int NETWORK_ERROR = 7;
    private static final int CAUSE_SERVICE_DISCONNECTED = 1;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        // The stand-in has one service, the message link, so the token needs no keeping.
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public TorsazoApiClient build() {
            return new TorsazoApiClient(this);
        }
    }

    private final Handler mainHandler;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private RelayLink link;
    private boolean connecting;
    private int attempt;

    private TorsazoApiClient(Builder builder) {
        mainHandler = new Handler(builder.context.getMainLooper());
        connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    public void connect() {
        final int thisAttempt;
        synchronized (this) {
            if (connecting || isConnected()) {
                return;
            }
            connecting = true;
            thisAttempt = ++attempt;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                RelayLink opened;
                try {
                    opened = RelayLink.open(TorsazoApiClient.this, mainHandler, new Runnable() {
                        @Override
                        public void run() {
                            linkLost();
                        }
                    });
                } catch (IOException e) {
                    synchronized (TorsazoApiClient.this) {
                        if (thisAttempt == attempt) {
                            connecting = false;
                        }
                    }
                    final ConnectionResult result = new ConnectionResult(NETWORK_ERROR, null);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnConnectionFailedListener listener : failedListeners) {
                                listener.onConnectionFailed(result);
                            }
                        }
                    });
                    return;
                }
                synchronized (TorsazoApiClient.this) {
                    if (thisAttempt != attempt || !connecting) {
                        // disconnect() came while the link was opening.
                        opened.close();
                        return;
                    }
                    link = opened;
                    connecting = false;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ConnectionCallbacks callbacks : connectionCallbacks) {
                            callbacks.onConnected(null);
                        }
                    }
                });
            }
        }, "torsazo-connect").start();
    }

    public void disconnect() {
        RelayLink closing;
        synchronized (this) {
            connecting = false;
            closing = link;
            link = null;
        }
        if (closing != null) {
            closing.close();
        }
    }

    public synchronized boolean isConnected() {
        return link != null && link.isOpen();
    }

    private void linkLost() {
        synchronized (this) {
            if (link == null || link.isOpen()) {
                return;
            }
            link = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callbacks : connectionCallbacks) {
                    callbacks.onConnectionSuspended(CAUSE_SERVICE_DISCONNECTED);
                }
            }
        });
    }
}
