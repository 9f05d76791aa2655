/*
 * Both thumbs live as fractions 0..1 of the absolute range, and every path that changes them (the
 * setters, trackTouch, setRangeValues) keeps normalizedMin at or below normalizedMax. Touch input
 * runs through toNormalized to set the pressed thumb's fraction, onDraw runs the fractions through
 * toScreenX, and values reach the caller only through toValue, which turns a fraction back into
 * the type of absoluteMinValue. A drag is picked on down, tracked on move and reported on up.
 */
package com.lorsator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * Seek bar with two thumbs that pick a range between an absolute minimum and maximum (0 to 100
 * until setRangeValues(min, max) sets them). A thumb is dragged with the finger; the listener
 * hears the selected range when the finger lifts, and during the drag as well once
 * setNotifyWhileDragging(true) is set.
 *
 * @param <T> Integer, Long, Float, Double, Short, Byte or BigDecimal
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Hears the selected range.
     */
    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }

    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int RANGE_COLOR = 0xFFFF6E00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Also insets the track by one radius at each end, so a thumb at 0 or 1 is drawn wholly inside
     * the padding.
     */
    private final float thumbRadius;
    private final float lineHeight;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    /** Selected values normalized to 0..1 of the absolute range. */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> listener;
    /** 0 none, 1 the min thumb, 2 the max thumb. */
    private int pressedThumb;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(12);
        lineHeight = dp(3);
        // Unchecked casts: toValue chooses its result type from absoluteMinValue's runtime class,
        // so these defaults yield Integer values.
        absoluteMinValue = (T) Integer.valueOf(0);
        absoluteMaxValue = (T) Integer.valueOf(100);
        setFocusable(true);
    }

    /**
     * Sets the absolute range and selects all of it.
     */
    public void setRangeValues(T minValue, T maxValue) {
        // Any earlier selection is dropped; both thumbs move to the ends of the new range.
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        normalizedMin = 0d;
        normalizedMax = 1d;
        invalidate();
    }

    private T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    private T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // normalize clamps to 0..1 and Math.min stops the min thumb at the max one: with range
        // 0..100 and max at 0.5, setting 80 gives 0.8, which becomes 0.5.
        normalizedMin = Math.min(normalize(value), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Mirrors setSelectedMinValue: the max thumb is never placed below the min one.
        normalizedMax = Math.max(normalize(value), normalizedMin);
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press away from both thumbs falls through to the default View handling and
                // starts no drag.
                pressedThumb = thumbAt(event.getX());
                if (pressedThumb == 0) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                // Keeps a scrolling parent from taking over the gesture once a thumb is held.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    trackTouch(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The final position is tracked before pressedThumb is cleared, because trackTouch
                // moves only the pressed thumb; the listener then hears the released value.
                if (pressedThumb != 0) {
                    trackTouch(event.getX());
                    pressedThumb = 0;
                    setPressed(false);
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without notifying; the thumbs stay where the last move
                // left them.
                pressedThumb = 0;
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width falls back to 200dp; otherwise the bar takes the full offered size,
        // even under AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) dp(200) : MeasureSpec.getSize(widthMeasureSpec);
        // Asks for one thumb diameter plus vertical padding, and resolveSize fits that to the
        // parent's limit.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float start = startX();
        float end = endX();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LINE_COLOR);
        rect.set(start, centerY - lineHeight / 2, end, centerY + lineHeight / 2);
        canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint);

        // The coloured segment spans the two thumb centres and is drawn over the grey track.
        float minX = toScreenX(normalizedMin);
        float maxX = toScreenX(normalizedMax);
        paint.setColor(RANGE_COLOR);
        rect.set(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2);
        canvas.drawRect(rect, paint);

        drawThumb(canvas, minX, centerY, pressedThumb == 1);
        drawThumb(canvas, maxX, centerY, pressedThumb == 2);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressed ? 0xFFF5F5F5 : Color.WHITE);
        // The ring is stroked at the same radius as the fill, so it covers the fill's edge.
        canvas.drawCircle(x, y, thumbRadius - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(RANGE_COLOR);
        canvas.drawCircle(x, y, thumbRadius - 1, paint);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    /** The thumb under x, the nearer one when both are; 0 when none. */
    private int thumbAt(float x) {
        // A thumb counts as hit within 1.5 radii of its centre, e.g. 54px for a 36px radius.
        float minDistance = Math.abs(x - toScreenX(normalizedMin));
        float maxDistance = Math.abs(x - toScreenX(normalizedMax));
        if (minDistance > thumbRadius * 1.5f && maxDistance > thumbRadius * 1.5f) {
            return 0;
        }
        // Equal distances also happen when x lies exactly halfway between two separate thumbs, and
        // the same rule then decides.
        if (minDistance == maxDistance) {
            // Both thumbs on one spot: the one that can still move in the free direction.
            return normalizedMax >= 1d ? 1 : 2;
        }
        return minDistance < maxDistance ? 1 : 2;
    }

    private void trackTouch(float x) {
        // toNormalized is already clamped to 0..1, and the min/max here stop the thumbs crossing:
        // dragging the min thumb past the max one parks it on the max.
        double value = toNormalized(x);
        if (pressedThumb == 1) {
            normalizedMin = Math.min(value, normalizedMax);
        } else if (pressedThumb == 2) {
            normalizedMax = Math.max(value, normalizedMin);
        }
        invalidate();
    }

    private float startX() {
        return getPaddingLeft() + thumbRadius;
    }

    private float endX() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * With no padding, a 36px radius and a width of 672, the track runs 36..636, so a fraction of
     * 0.25 maps to 36 + 0.25 * 600 = 186.
     */
    private float toScreenX(double normalized) {
        return (float) (startX() + normalized * (endX() - startX()));
    }

    private double toNormalized(float x) {
        float width = endX() - startX();
        // Before layout the track has no width, and every touch maps to 0.
        if (width <= 0) {
            return 0d;
        }
        return Math.min(1d, Math.max(0d, (x - startX()) / width));
    }

    /**
     * Equal bounds give 0 and values outside the range are clamped: with range 10..50, a value of
     * 30 gives 0.5 and a value of 70 gives 1.
     */
    private double normalize(T value) {
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        if (max == min) {
            return 0d;
        }
        return Math.min(1d, Math.max(0d, (value.doubleValue() - min) / (max - min)));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        Number result;
        // Whole-number types are rounded with Math.round (range 0..10, fraction 0.35 gives 3.5,
        // then 4), and any class not listed falls through to int.
        if (absoluteMinValue instanceof Long) {
            result = Math.round(value);
        } else if (absoluteMinValue instanceof Double) {
            result = value;
        } else if (absoluteMinValue instanceof Float) {
            result = (float) value;
        } else if (absoluteMinValue instanceof Short) {
            result = (short) Math.round(value);
        } else if (absoluteMinValue instanceof Byte) {
            result = (byte) Math.round(value);
        } else if (absoluteMinValue instanceof BigDecimal) {
            result = BigDecimal.valueOf(value);
        } else {
            result = (int) Math.round(value);
        }
        return (T) result;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
