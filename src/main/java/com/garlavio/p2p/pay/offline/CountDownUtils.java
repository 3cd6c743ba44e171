/*
 * Counts elapsed seconds on a Handler bound to the creating thread's looper. Each message posts a
 * runnable delayed by one second. While the run flag is set, that runnable bumps the counter,
 * notifies the listener and sends the next message, so ticks chain until stopped. Stopping clears
 * the flag and pending work but does not reset the count.
 */
package com.garlavio.p2p.pay.offline;

import android.os.Handler;
import android.os.Message;

public class CountDownUtils {
    private CountDownListener countDownListener;
    private boolean canRunCountDown;
    private int secondCount;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The second-long delay lives in this runnable, not in the message, so the first tick
            // arrives about one second after startCountDown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checking the flag at run time lets stopCountDown halt a tick that was
                    // already scheduled.
                    if (canRunCountDown) {
                        secondCount += 1;
                        if (countDownListener != null) {
                            countDownListener.onCountDown();
                        }
                        handler.sendEmptyMessage(0);
                    }
                }
            }, 1000);
        }
    };

    public void startCountDown() {
        // This guard keeps a repeated start from launching a second chain of ticks, which would
        // make the counter advance twice per second.
        if (!canRunCountDown) {
            canRunCountDown = true;
            handler.sendEmptyMessage(0);
        }
    }

    public void stopCountDown() {
        canRunCountDown = false;
        // Passing a null token removes every pending message and runnable on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public CountDownListener getCountDownListener() {
        return countDownListener;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        void onCountDown();
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }
}
