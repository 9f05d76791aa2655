/*
 * Draws a circular progress indicator: a full rim circle, a progress arc that starts at the top
 * and runs clockwise, white dots at both ends of the arc, a percentage with a label below it, and,
 * in mode 2, a filled white disc over the center. setProgress turns a percentage into a target
 * sweep in degrees. It then either jumps to that sweep or starts a Scroller, and computeScroll
 * copies the Scroller's X value into currentAngle on each frame. onSizeChanged fits square arc
 * bounds centered in the view and sets up the paints. onDraw repeats that setup if it runs before
 * any size is known.
 */
package com.lorsator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

import com.lorsator.R;
import com.lorsator.util.ScreenUtil;

public class ProgressWheel extends View {

	private int smallCircleRadius = 6;
	private int viewHeight = 0;
	private int viewWidth = 0;

	private int barWidth = 4;
	private int rimWidth = 4;

	/**
	 * Initial sizes come from ScreenUtil.dp2px, and readAttributes can replace them with the
	 * textSize attribute.
	 */
	private int textSize = ScreenUtil.dp2px(getContext(), 14.0F);
	private int subTextSize = ScreenUtil.dp2px(getContext(), 8.0F);

	/**
	 * initBounds overwrites these with the view padding plus half the centering offset, and the
	 * getPadding overrides return them.
	 */
	private int wheelPaddingTop = 5;
	private int wheelPaddingBottom = 5;
	private int wheelPaddingLeft = 5;
	private int wheelPaddingRight = 5;

	private int barColor = getResources().getColor(R.color.themeColor);
	private int rimColor = getResources().getColor(R.color.gray_white);
	private int textColor = getResources().getColor(R.color.themeColor);

	private Paint barPaint = new Paint();
	private Paint smallCirclePaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint textPaint = new Paint();
	private Paint subTextPaint = new Paint();
	private Paint centerPaint = new Paint();
	private RectF arcBounds = new RectF();

	private int style = 1;

	private int delay = 0;
	private int progress = 0;
	/**
	 * targetAngle is the sweep in degrees for the latest progress, and currentAngle is the sweep
	 * shown while animating, taken from the Scroller's X value.
	 */
	private int targetAngle = 0;
	private int currentAngle = 0;
	/**
	 * Set by the last setProgress call, and decides whether onDraw sweeps currentAngle or
	 * targetAngle.
	 */
	private boolean animated = false;
	/**
	 * True between startAnimation and stopAnimation, and computeScroll copies the Scroller
	 * position only while it is set.
	 */
	private boolean scrolling = false;
	private Scroller scroller = null;
	private String centerText = "";

	// 模式，为2时在中心绘制白色实心圆
	private int mode = 1;
	private float circleRadius; // 圆半径
	private float circleCenterX; // 圆心X坐标
	private float circleCenterY; // 圆心Y坐标
	
	private boolean released = false; // 为true时进度弧绘制为绿色

	private ArcPoint startPoint; // 弧度起点
	private ArcPoint progressPoint; // 弧度终点

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// readAttributes recycles the TypedArray, so it must not be touched after this call.
		readAttributes(context.obtainStyledAttributes(attrs,
				R.styleable.ProgressWheel));
		scroller = new Scroller(context, new AccelerateInterpolator());
	}

	public int getSmallCircleRadius() {
		return smallCircleRadius;
	}

	public void setSmallCircleRadius(int radius) {
		this.smallCircleRadius = radius;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset advances the Scroller to the current time, and once the copied angle
		// reaches the target the animation is stopped.
		if (scroller.computeScrollOffset() && scrolling) {
			currentAngle = scroller.getCurrX();
			if (currentAngle == targetAngle)
				stopAnimation();
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;

		initBounds();
		initPaints();

		invalidate();
	}

	/**
	 * @方法：获取ProgressWheel的模式
	 * 
	 * @return 模式
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * @方法：设置ProgressWheel的模式
	 * 
	 * @param mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Copies the current fields into the paints, so setters that only store a field (rim color,
	 * widths, text size and color) have no effect until this runs again on the next size change.
	 */
	private void initPaints() {
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		// Round caps give the progress arc rounded ends.
		barPaint.setStrokeCap(Cap.ROUND);

		smallCirclePaint.setColor(getResources().getColor(R.color.white));
		smallCirclePaint.setAntiAlias(true);
		smallCirclePaint.setStyle(Style.FILL);
		smallCirclePaint.setStrokeWidth(smallCircleRadius);

		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);

		textPaint.setColor(textColor);
		textPaint.setStyle(Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);

		subTextPaint.setColor(getResources().getColor(R.color.transparent));
		subTextPaint.setStyle(Style.FILL);
		subTextPaint.setAntiAlias(true);
		subTextPaint.setTextSize(subTextSize);
		
		centerPaint.setColor(getResources().getColor(R.color.white));
		centerPaint.setStyle(Style.FILL);
		centerPaint.setAntiAlias(true);
		centerPaint.setTextSize(subTextSize);
	}

	/**
	 * Example with a 300x200 view, no padding and barWidth 4: the side is 200 and xOffset is 100,
	 * so left and right padding are 50 each, arcBounds is (54, 4, 246, 196), circleRadius is (192
	 * - 4) / 2 = 94 and the center is (150, 100).
	 */
	private void initBounds() {
		// Fresh points are created here, and onDraw treats null points as a sign that this has not
		// run yet.
		progressPoint = new ArcPoint();
		startPoint = new ArcPoint();

		// Width should equal to Height, find the min value to setup the circle
		int minValue = Math.min(viewWidth, viewHeight);
		// Calc the Offset if needed
		int xOffset = viewWidth - minValue;
		int yOffset = viewHeight - minValue;

		// Add the offset
		wheelPaddingTop = super.getPaddingTop() + (yOffset / 2);
		wheelPaddingBottom = super.getPaddingBottom() + (yOffset / 2);
		wheelPaddingLeft = super.getPaddingLeft() + (xOffset / 2);
		wheelPaddingRight = super.getPaddingRight() + (xOffset / 2);

		arcBounds = new RectF(wheelPaddingLeft + barWidth, wheelPaddingTop
				+ barWidth, viewWidth - wheelPaddingRight
				- barWidth, viewHeight - wheelPaddingBottom
				- barWidth);
		
		// The bar stroke is centered on the bounds edge, so subtracting half the bar width makes
		// the mode 2 disc reach the inner edge of the bar.
		circleRadius = (arcBounds.width() - barWidth) / 2;
		circleCenterX = arcBounds.centerX();
		circleCenterY = arcBounds.centerY();
	}

	/**
	 * Each getter falls back to the field's current value, so the field initializers above act as
	 * the defaults, and dimension values are cut to int.
	 */
	private void readAttributes(TypedArray attributes) {

		// Reads the styled attributes, keeping the defaults when not set
		smallCircleRadius = (int) attributes.getDimension(
				R.styleable.ProgressWheel_smallCircleRadius, smallCircleRadius);

		barWidth = (int) attributes.getDimension(
				R.styleable.ProgressWheel_barWidth, barWidth);

		rimWidth = (int) attributes.getDimension(
				R.styleable.ProgressWheel_rimWidth, rimWidth);

		style = attributes.getInteger(R.styleable.ProgressWheel_style, style);

		delay = attributes.getInteger(R.styleable.ProgressWheel_delay, delay);
		// A negative delay is clamped to 0.
		if (delay < 0)
			delay = 0;

		barColor = attributes.getColor(R.styleable.ProgressWheel_barColor,
				barColor);

		textSize = (int) attributes.getDimension(
				R.styleable.ProgressWheel_textSize, textSize);

		textColor = (attributes.getColor(R.styleable.ProgressWheel_textColor,
				textColor));

		rimColor = attributes.getColor(R.styleable.ProgressWheel_rimColor,
				rimColor);

		attributes.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 如果初始化找不到值,重新初始化
		if (startPoint == null || progressPoint == null) {
			initBounds();
			initPaints();
			invalidate();
		}

		// A 360 degree sweep draws the whole rim as one closed circle.
		canvas.drawArc(arcBounds, 360, 360, false, rimPaint);

		// 绘制绿色弧
		if (released != false) {
			barPaint.setColor(Color.parseColor("#008000"));
		} else {
			barPaint.setColor(barColor);
		}
		if (animated) {
			canvas.drawArc(arcBounds, -90, currentAngle, false, barPaint);
			// While scrolling, converts degrees to percent, for example 180 becomes 50%.
			setText((scrolling ? Math.round(currentAngle * 100 / 360.0d) : progress) + "%");
		} else {
			canvas.drawArc(arcBounds, -90, targetAngle, false, barPaint);
			setText(progress + "%");
		}
		
		// Both points use the arc radius, which is half the bounds width. An angle of -90 falls
		// into the first branch of computePosition and gives (cx, cy - r), the top of the circle.
		startPoint.computePosition(circleCenterX,
				circleCenterY, arcBounds.width() / 2, -90);
		// Offsetting by -90 makes a sweep of 0 point at the top. For example, a sweep of 90
		// becomes 0 and gives (cx + r, cy).
		progressPoint.computePosition(circleCenterX,
				circleCenterY, arcBounds.width() / 2, currentAngle - 90);
		// The dots are skipped for sweeps of 6 degrees or less and for a full 360.
		if (currentAngle > 6&&currentAngle!=360) {
			canvas.drawCircle(startPoint.pointX, startPoint.pointY,
					smallCircleRadius, smallCirclePaint);
			canvas.drawCircle(progressPoint.pointX, progressPoint.pointY,
					smallCircleRadius, smallCirclePaint);
		}

		// Subtracting half the measured width centers the text horizontally. With a textSize of 42
		// px and a subTextSize of 24 px, the percent baseline sits (42 - 24 - 6) / 2 = 6 px below
		// the middle and the label sits 36 px below it, so the two are subTextSize + 6 apart.
		float textWidth = textPaint.measureText(centerText) / 2.0f;
		canvas.drawText(centerText, (getWidth() / 2) - textWidth, getHeight()
				/ 2 + (textSize - subTextSize - 6) / 2, textPaint);

		float subTextWidth = subTextPaint.measureText("完成度") / 2.0f;
		canvas.drawText("完成度", (getWidth() / 2) - subTextWidth, getHeight() / 2
				+ (textSize + subTextSize + 6) / 2, subTextPaint);

		// The disc is drawn last, so it paints over the text.
		if (mode == 2)
			canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, centerPaint);
	}

	public void stopAnimation() {
		scrolling = false;
		scroller.abortAnimation();
	}

	public void startAnimation() {
		scrolling = true;
		scroller.abortAnimation();
		// Duration is 4 ms per degree, so going from 0 to 180 lasts 720 ms, and the
		// AccelerateInterpolator makes the arc speed up toward the end.
		scroller.startScroll(currentAngle, 0, targetAngle - currentAngle, 0,
				(targetAngle - currentAngle) * 4);
	}

	/**
	 * 
	 * @方法：Sets the progress of the wheel object
	 * 
	 * @param progress
	 *            完成度 to be set on the progress wheel object
	 * @param animate
	 *            true to animate the bar from its current angle to the new one
	 * @return void
	 */
	public void setProgress(int progress, boolean animate) {

		this.progress = progress;
		this.animated = animate;

		// Above 95 percent, 2 degrees are taken off the sweep. For example, 100 gives 358 instead
		// of closing the ring, 96 gives round(343.6) = 344, and 50 gives 180.
		if (progress > 95)
			targetAngle = Math.round(progress * 360 / 100.0F - 2.0F);
		else
			targetAngle = Math.round(progress * 360 / 100.0F);

		invalidate();

		if (animated)
			startAnimation();
		else {
			stopAnimation();
			// Jumping currentAngle to the target keeps the end dot right and makes the next
			// animation start from here.
			currentAngle = targetAngle;
		}
	}

	/**
	 * @方法：Sets the text of the View
	 * @param text
	 *            to be set on the ProgressWheel object
	 * @return void
	 */
	public void setText(String text) {
		// onDraw also calls this every frame with the percentage, so text set from outside is
		// replaced at the next draw.
		centerText = text;
		invalidate();
	}

	public int getBarWidth() {
		return barWidth;
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public int getPaddingTop() {
		return wheelPaddingTop;
	}

	/**
	 * Only stores the value, and initBounds overwrites it on the next resize.
	 */
	public void setPaddingTop(int wheelPaddingTop) {
		this.wheelPaddingTop = wheelPaddingTop;
	}

	@Override
	public int getPaddingBottom() {
		return wheelPaddingBottom;
	}

	public void setPaddingBottom(int wheelPaddingBottom) {
		this.wheelPaddingBottom = wheelPaddingBottom;
	}

	@Override
	public int getPaddingLeft() {
		return wheelPaddingLeft;
	}

	public void setPaddingLeft(int wheelPaddingLeft) {
		this.wheelPaddingLeft = wheelPaddingLeft;
	}

	@Override
	public int getPaddingRight() {
		return wheelPaddingRight;
	}

	public void setPaddingRight(int wheelPaddingRight) {
		this.wheelPaddingRight = wheelPaddingRight;
	}

	public int getBarColor() {
		return barColor;
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		// onDraw sets the bar color again every frame, so the barColor field is what decides the
		// drawn color.
		this.barPaint.setColor(barColor);
		invalidate();
	}

	public int getRimColor() {
		return rimColor;
	}

	/**
	 * Only stores the value, and the rim paint picks it up at the next initPaints.
	 */
	public void setRimColor(int rimColor) {
		this.rimColor = rimColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getRimWidth() {
		return rimWidth;
	}

	public void setRimWidth(int rimWidth) {
		this.rimWidth = rimWidth;
	}
	
	public void setRealse(boolean released) {
		this.released = released;
	}

	/**
	 * Holds a point on a circle for an angle in degrees, using screen coordinates where 0 is to
	 * the right and angles grow clockwise because y points down. Each branch gives the same point
	 * as (cx + r·cos a, cy + r·sin a). For example, 200 degrees uses a 20 degree reference angle
	 * to give (cx - r·cos 20°, cy - r·sin 20°).
	 */
	public class ArcPoint {

		private float pointX = 0;
		private float pointY = 0;

		public void computePosition(float CircleX, float CircleY, float radius,
				float Angle) {

			float radian = (float) (Angle * Math.PI / 180);
			// Negative angles such as -90 also take this branch, and cos and sin handle them
			// directly.
			if (Angle < 90) {
				pointX = (float) Math.cos(radian) * radius + CircleX;
				pointY = (float) Math.sin(radian) * radius + CircleY;
			} else if (Angle == 90) {
				pointX = CircleX;
				pointY = CircleY + radius;
			} else if (Angle > 90 && Angle < 180) {
				radian = (float) ((180 - Angle) * Math.PI / 180);
				pointX = CircleX - (float) Math.cos(radian) * radius;
				pointY = (float) Math.sin(radian) * radius + CircleY;
			} else if (Angle == 180) {
				pointX = CircleX - radius;
				pointY = CircleY;
			} else if (Angle > 180 && Angle < 270) {
				radian = (float) ((Angle - 180) * Math.PI / 180);
				pointX = CircleX - (float) Math.cos(radian) * radius;
				pointY = CircleY - (float) Math.sin(radian) * radius;
			} else if (Angle == 270) {
				pointX = CircleX;
				pointY = CircleY - radius;
			} else {
				// Covers angles above 270, including 360 and beyond, where the negative reference
				// angle still gives the right signs.
				radian = (float) ((360 - Angle) * Math.PI / 180);
				pointX = (float) Math.cos(radian) * radius + CircleX;
				pointY = CircleY - (float) Math.sin(radian) * radius;
			}
		}
	}
}
