/*
 * Draws a two-state switch whose state lives in one boolean. performClick flips it through setOn,
 * which skips equal values, redraws, then notifies the listener. onMeasure asks for 51 by 31 dp
 * unless the parent imposes a size. onDraw reads the flag to pick the track colour and to put the
 * knob at the right end (on) or the left end (off).
 */
package com.lorsator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS-style on/off switch: a rounded track with a round knob, tapped to toggle. Every change of
 * state, by a tap or by setOn, is reported to the listener.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    /**
     * Listener whose users override either onSwitchStateChange or onSwitchChanged.
     */
    public abstract static class SwitchStateListener implements OnSwitchStateChangeListener {
        @Override
        public void onSwitchStateChange(boolean isOn) {
            // Forwarding here means a subclass that overrides only onSwitchChanged still hears
            // every change.
            onSwitchChanged(isOn);
        }

        public void onSwitchChanged(boolean isOn) {
        }
    }

    private static final int TRACK_ON_COLOR = 0xFF4CD964;
    private static final int TRACK_OFF_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context) {
        super(context);
        setClickable(true);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        // Setting the current value returns early, so no redraw is queued and the listener never
        // hears a change that did not happen.
        if (this.on == on) {
            return;
        }
        // The field is updated before the listener runs, so a listener calling isOn already sees
        // the new state.
        this.on = on;
        invalidate();
        if (listener != null) {
            listener.onSwitchStateChange(on);
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener before the toggle, so a click listener
        // reading isOn sees the old state.
        boolean handled = super.performClick();
        setOn(!on);
        return handled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 this requests 102 by 62 px; resolveSize lets an exact size from the parent
        // win and caps the request at an AT_MOST limit.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A corner radius of half the height turns the track ends into semicircles, and the knob
        // centre sits in one of those end caps.
        float radius = h / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? TRACK_ON_COLOR : TRACK_OFF_COLOR);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob is smaller than the end cap by 6% of the height; for h = 62 the inset is 3.72,
        // giving a knob radius of 27.28.
        float inset = h * 0.06f;
        float knobRadius = radius - inset;
        float cx = on ? left + w - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
        // A 1px translucent black outline is drawn over the same circle so the white knob stays
        // visible on the light off track.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }
}
