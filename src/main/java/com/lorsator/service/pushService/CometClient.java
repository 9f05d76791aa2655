/*
 * Keeps a long-poll HTTP connection to a push URL. connect reads the first line of the response,
 * parses it as JSON into a PushMessage, gives it to the listener, closes the connection, and
 * schedules an immediate reconnect, so each connection delivers one message. start must run before
 * connect, because connect does nothing unless state is RUN and it reads the URL from config. Each
 * failure is reported to the error listener and retried: after 30 seconds if it came within 3
 * seconds of connecting, otherwise at once, with a 10-second wait while offline. Retries run on
 * one shared Timer thread, and stop sets a flag that silences errors and cancels that timer.
 */
package com.lorsator.service.pushService;

import com.lorsator.MyApplication;
import com.lorsator.util.DeviceUtils;
import com.lorsator.util.Logger;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CometClient {

    private static CometClient instance = new CometClient();

    private PushMessageListener listener;

    private ErrorListener errorListener;

    public static final int IDLE = 0;

    public static final int RUN = 1;

    public static final int STOP = 2;

    /**
     * IDLE until start; RUN allows connect and its read loop; STOP after a failure or a stop while
     * a connection exists, which makes later reconnects call start again.
     */
    private int state = IDLE;

    /** Set by stop() and cleared by start(): a stopped client neither retries nor reconnects. */
    private volatile boolean stopped;

    /**
     * The current connection is shared with stop, so a disconnect from another thread can unblock
     * a pending readLine.
     */
    private HttpURLConnection connection;

    /**
     * Used to tell a quick connect failure from one that happens after the connection has been
     * held for a while.
     */
    private long lastConnectTime = 0;

    /**
     * Created lazily and shared by every retry. A Timer runs its tasks one at a time on a single
     * background thread, so every reconnect after the first connect runs there.
     */
    private Timer retryTimer;

    private CometConfig config;

    private CometClient() {
    }

    public static CometClient getInstance() {
        if (instance == null) {
            instance = new CometClient();
        }

        return instance;
    }

    /**
     * Resets the stopped flag and re-arms RUN. Retry tasks call it again with the saved config
     * whenever state has left RUN.
     */
    public void start(CometConfig cometConfig) {
        config = cometConfig;
        listener = cometConfig.messageListener;
        errorListener = cometConfig.errorListener;
        stopped = false;
        state = RUN;
    }



    /**
     * Blocks the calling thread until a line arrives, the read times out, or the connection fails.
     */
    public void connect() {

        if (state == RUN) {
            try {

                lastConnectTime = System.currentTimeMillis();
                Logger.debug("ICometClient", "url--->" + config.url);
                URL url = new URL(config.url);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(30000);
                // If the server sends nothing for 60 seconds, readLine throws a timeout. That
                // reaches the catch block more than 3 seconds after connecting, so the retry is
                // immediate.
                connection.setReadTimeout(60 * 1000);
                connection.setDoInput(true);
                connection.connect();

                InputStreamReader isr = new InputStreamReader(
                        connection.getInputStream());
                BufferedReader br = new BufferedReader(isr);

                while (state == RUN) {
                    String msg = br.readLine();
                    // A null line means the server closed the stream. Throwing sends this case
                    // through the same error and retry path.
                    if (msg == null) {
                        throw new EOFException("Connection closed without a message");
                    }
                    if (msg != null) {

                        // Each line must be one complete JSON object. A malformed line throws and
                        // is handled as a connection failure.
                        JSONObject j = new JSONObject(msg);

                        PushMessage pushMsg = new PushMessage(j);

                        Logger.debug("ICometClient", "msg-->"
                                + pushMsg.toString());

                        // The listener runs on the connecting thread. If it throws, the catch
                        // block treats that as a failure and retries.
                        listener.onMessage(pushMsg);
                        // The connection is closed after a single message, and a fresh connection
                        // is requested.
                        isr.close();
                        br.close();
                        connection.disconnect();
                        scheduleReconnect();
                        return;
                    }
                }
            } catch (Exception e) {
                // stop disconnects the connection, which makes a blocked read throw. This check
                // keeps that expected exception from being reported or retried.
                if (stopped) {
                    return;
                }
                e.printStackTrace();
                if (connection != null) {
                    state = STOP;
                    connection.disconnect();
                }

                if (errorListener != null) {
                    String msg = e.getMessage();
                    errorListener.onError(msg != null ? msg : e.toString());
                }

                // For example, a failure 1.5 seconds after connecting waits 30 seconds before
                // reconnecting. A failure after 45 seconds reconnects at once through
                // scheduleReconnect.
                if ((System.currentTimeMillis() - lastConnectTime) < 3 * 1000) {
                    if (retryTimer == null) {
                        retryTimer = new Timer();
                    }
                    retryTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            if (state != RUN) {
                                start(config);
                            }
                            reconnect();
                        }
                    }, 30 * 1000);
                }else{
                    scheduleReconnect();
                }
            }
        }
    }

    /**
     * A zero delay still moves the work onto the Timer thread. The current connect returns first,
     * so the call stack does not grow with each message.
     */
    private void scheduleReconnect() {
        if (retryTimer == null) {
            retryTimer = new Timer();
        }
        retryTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                reconnect();
            }
        }, 0);
    }

    /**
     * Cancelling the timer discards pending retries. A later retry creates a new Timer lazily.
     */
    public void stop() {
        stopped = true;
        if (connection != null) {
            state = STOP;
            connection.disconnect();
            connection = null;
        }
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * Does nothing when no error listener is configured or after stop. While offline, it waits 10
     * seconds and then connects without checking the network again.
     */
    public void reconnect() {
        if (errorListener != null && !stopped) {
            if (!DeviceUtils.isNetworkAvailable(MyApplication.getInstance())) {
                if (retryTimer == null) {
                    retryTimer = new Timer();
                }
                retryTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (state != RUN) {
                            start(config);
                        }
                        connect();
                    }
                }, 10 * 1000);
            } else {
                if (state != RUN) {
                    start(config);
                }
                connect();
            }
        }

    }

}
