/*
 * Builds on SeekBar with a 0 to 100 scale and acts as its own change listener. A touch start
 * stamps the time, the drop is judged against target, and the listener's text goes into message.
 * onDraw paints a band at target and message at the top left, beneath the SeekBar's own track and
 * thumb.
 */
package com.garlavio.p2p.login.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.Random;

/**
 * Slider captcha: a mark shows where the thumb is to be dropped. A drop on the mark passes (onAccess with the
 * time the drag took); any other drop is a failure and the slider starts over at a new mark, until the
 * third failure (onMaxFailed) locks it. The listener's answer is shown on the slider.
 */
public class Captcha extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final int MAX_FAILED = 3;
    /**
     * A drop within 3 steps of target passes: with target 45, progress 42 to 48 passes and 41
     * fails.
     */
    private static final int TOLERANCE = 3;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int count);

        String onMaxFailed();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private CaptchaListener listener;
    private int target;
    private int failedCount;
    private long startTime;
    private String message = "";

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        paint.setTextSize(36);
        setOnSeekBarChangeListener(this);
        newTarget();
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    private void newTarget() {
        // nextInt(71) gives 0 to 70, so the mark lies in 20 to 90; the thumb returns to 0 for the
        // next try.
        target = 20 + random.nextInt(71);
        setProgress(0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Maps target onto the track inside the padding: width 500, padding 20 on each side and
        // target 50 give 20 + 460 × 0.5 = 250.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * target / 100f;
        paint.setColor(0x6600A0E9);
        canvas.drawRect(x - 10, 0, x + 10, getHeight(), paint);
        paint.setColor(0xFF666666);
        canvas.drawText(message, getPaddingLeft(), paint.getTextSize(), paint);
        super.onDraw(canvas);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Without a listener a drop is neither judged nor counted.
        if (listener == null) {
            return;
        }
        if (Math.abs(getProgress() - target) <= TOLERANCE) {
            message = listener.onAccess(SystemClock.uptimeMillis() - startTime);
            setEnabled(false);
        } else if (++failedCount >= MAX_FAILED) {
            message = listener.onMaxFailed();
            setEnabled(false);
        } else {
            message = listener.onFailed(failedCount);
            newTarget();
        }
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
