// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay, absent from the tree):
// CountdownTimer, a restartable countdown that ticks its TickListener on the main thread. It is
// stopped until started, and again after stop or when it finishes.
package com.zenbevio.secure.pay;

import android.os.CountDownTimer;

public class CountdownTimer {
    private final long millisInFuture;
    private final long intervalMillis;
    private final TickListener listener;
    private CountDownTimer timer;
    private boolean stopped = true;

    public CountdownTimer(long millisInFuture, long intervalMillis, TickListener listener) {
        this.millisInFuture = millisInFuture;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    /**
     * Starting a running countdown starts it over.
     */
    public void start() {
        stop();
        stopped = false;
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                stopped = true;
                listener.onFinish();
            }
        };
        timer.start();
    }

    /**
     * The listener is not told of a stop.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
