package com.lorsator.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One-step user guide laid over the whole activity: a shade with a hole around the target view,
 * the hole outlined, a tip picture beside the target, an optional picture above it, and an
 * optional layout of the caller's on top whose views can get click listeners. Each setTarget
 * starts a new step with default settings; the setters chain; show puts the step on screen and
 * dismiss takes it away. The target must be laid out before show. Sizes and offsets are in dp.
 */
public class ShowcaseGuide {

    private final Activity activity;
    private FrameLayout overlay;

    private View target;
    private int shadeColor;
    private int textColor;
    private int strokeWidth;
    private int spacing;
    private Drawable tipDrawable;
    private int tipGravity;
    private int tipOffsetX;
    private int offsetX;
    private int offsetY;
    private Drawable topDrawable;
    private int topGravity;
    private float offsetRatio;
    private boolean offsetRatioHorizontal;
    private int customLayout;
    private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

    private ShowcaseGuide(Activity activity) {
        this.activity = activity;
    }

    public static ShowcaseGuide with(FragmentActivity activity) {
        return new ShowcaseGuide(activity);
    }

    /**
     * Starts a new step around the given view, with every other setting back to its default.
     */
    public ShowcaseGuide setTarget(View target) {
        this.target = target;
        shadeColor = 0x88000000;
        textColor = Color.WHITE;
        strokeWidth = 0;
        spacing = 0;
        tipDrawable = null;
        tipGravity = Gravity.BOTTOM | Gravity.LEFT;
        tipOffsetX = 0;
        offsetX = 0;
        offsetY = 0;
        topDrawable = null;
        topGravity = Gravity.CENTER_HORIZONTAL;
        offsetRatio = 0f;
        offsetRatioHorizontal = true;
        customLayout = 0;
        clickListeners.clear();
        return this;
    }

    public ShowcaseGuide setShadeColor(int color) {
        this.shadeColor = color;
        return this;
    }

    /** Colour of the texts in the custom layout. */
    public ShowcaseGuide setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Width of the outline around the hole; 0 draws none. */
    public ShowcaseGuide setStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    /** How far the hole reaches beyond the target on each side. */
    public ShowcaseGuide setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * Picture beside the hole. The vertical part of the gravity puts it below (BOTTOM) or above
     * (TOP) the hole; the horizontal part lines up its left (LEFT), right (RIGHT) or centre with
     * the hole's.
     */
    public ShowcaseGuide setTipDrawable(Drawable drawable, int gravity) {
        this.tipDrawable = drawable;
        this.tipGravity = gravity;
        return this;
    }

    /** Horizontal shift of the tip picture. */
    public ShowcaseGuide setTipOffsetX(int offsetX) {
        this.tipOffsetX = offsetX;
        return this;
    }

    /** Horizontal shift of the top picture. */
    public ShowcaseGuide setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    /** Vertical shift of the tip picture and the top picture. */
    public ShowcaseGuide setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Picture just above the hole, lined up with its left, right or centre by the gravity.
     */
    public ShowcaseGuide setTopDrawable(Drawable drawable, int gravity) {
        this.topDrawable = drawable;
        this.topGravity = gravity;
        return this;
    }

    /**
     * Moves the top picture towards the middle of the hole by this share of the hole's width
     * (horizontal true) or down into it by this share of its height (horizontal false).
     */
    public ShowcaseGuide setOffsetRatio(float ratio, boolean horizontal) {
        this.offsetRatio = ratio;
        this.offsetRatioHorizontal = horizontal;
        return this;
    }

    /** Layout put over the shade, filling the screen. */
    public ShowcaseGuide setCustomLayout(int layoutRes) {
        this.customLayout = layoutRes;
        return this;
    }

    /** Click listener for the view with this id in the custom layout. */
    public ShowcaseGuide setClickListener(int viewId, View.OnClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public void show() {
        dismiss();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Rect hole = holeRect(decor);

        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        overlay.addView(new ShadeView(activity, hole, shadeColor, dp(strokeWidth)),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (tipDrawable != null) {
            addPicture(tipDrawable, tipLeft(hole), tipTop(hole));
        }
        if (topDrawable != null) {
            addPicture(topDrawable, topLeft(hole), topTop(hole));
        }
        if (customLayout != 0) {
            View custom = LayoutInflater.from(activity).inflate(customLayout, overlay, false);
            overlay.addView(custom);
            applyTextColor(custom);
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            View view = overlay.findViewById(clickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(clickListeners.valueAt(i));
            }
        }
        decor.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
        }
    }

    private Rect holeRect(View decor) {
        int[] decorLocation = new int[2];
        int[] targetLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        target.getLocationInWindow(targetLocation);
        int left = targetLocation[0] - decorLocation[0];
        int top = targetLocation[1] - decorLocation[1];
        int space = dp(spacing);
        return new Rect(left - space, top - space,
                left + target.getWidth() + space, top + target.getHeight() + space);
    }

    private int tipLeft(Rect hole) {
        int width = tipDrawable.getIntrinsicWidth();
        int horizontal = tipGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left;
        if (horizontal == Gravity.RIGHT) {
            left = hole.right - width;
        } else if (horizontal == Gravity.LEFT) {
            left = hole.left;
        } else {
            left = hole.centerX() - width / 2;
        }
        return left + dp(tipOffsetX);
    }

    private int tipTop(Rect hole) {
        int vertical = tipGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int top = vertical == Gravity.TOP ? hole.top - tipDrawable.getIntrinsicHeight() : hole.bottom;
        return top + dp(offsetY);
    }

    private int topLeft(Rect hole) {
        int width = topDrawable.getIntrinsicWidth();
        int horizontal = topGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int shift = offsetRatioHorizontal ? (int) (offsetRatio * hole.width()) : 0;
        int left;
        if (horizontal == Gravity.RIGHT) {
            left = hole.right - width - shift;
        } else if (horizontal == Gravity.LEFT) {
            left = hole.left + shift;
        } else {
            left = hole.centerX() - width / 2;
        }
        return left + dp(offsetX);
    }

    private int topTop(Rect hole) {
        int shift = offsetRatioHorizontal ? 0 : (int) (offsetRatio * hole.height());
        return hole.top - topDrawable.getIntrinsicHeight() + shift + dp(offsetY);
    }

    private void addPicture(Drawable drawable, int left, int top) {
        ImageView picture = new ImageView(activity);
        picture.setImageDrawable(drawable);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        overlay.addView(picture, params);
    }

    private void applyTextColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextColor(group.getChildAt(i));
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * The shade: fills everything but the hole, and outlines the hole in white.
     */
    private static class ShadeView extends View {
        private final Rect hole;
        private final Paint shadePaint = new Paint();
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int strokeWidth;

        ShadeView(Context context, Rect hole, int shadeColor, int strokeWidth) {
            super(context);
            this.hole = hole;
            this.strokeWidth = strokeWidth;
            shadePaint.setColor(shadeColor);
            strokePaint.setColor(Color.WHITE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            canvas.drawRect(0, 0, width, hole.top, shadePaint);
            canvas.drawRect(0, hole.bottom, width, height, shadePaint);
            canvas.drawRect(0, hole.top, hole.left, hole.bottom, shadePaint);
            canvas.drawRect(hole.right, hole.top, width, hole.bottom, shadePaint);
            if (strokeWidth > 0) {
                canvas.drawRect(hole, strokePaint);
            }
        }
    }
}
