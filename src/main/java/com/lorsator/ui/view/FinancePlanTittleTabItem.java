/*
 * Builds a sortable column header in code: a centred label from the XML attribute and an arrow
 * placed to its right. Each click advances the status NORMAL → ASC → DESC → NORMAL, restyling the
 * label, arrow and background, and then hands the new status to the listener. lossFocus restores
 * the NORMAL look but keeps status, so a later click still advances from the stored status.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.utils.Utility;

/**
 * 财富计划标题栏控件: 包含三种状态(normal/ASC/DESC)
 */
public class FinancePlanTittleTabItem extends RelativeLayout implements View.OnClickListener {
	private String tabText = ""; //关键字
	private Status status = Status.NORMAL; //状态
	private TextView tabTextView; //文字控件
	private ImageView tabImageView;//上下箭头控件
	private OnPlanTabClickListener onPlanTabClickListener;
	private RotateAnimation flipAnimation; //翻转动画
	/**
	 * 点击监听器
	 */
	public interface OnPlanTabClickListener {
		public void onPlanTabClick(FinancePlanTittleTabItem tab, Status status);
	}

	public FinancePlanTittleTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		// Reads the label before the TextView is built; getString gives null when the attribute is
		// not set.
		parseAttributes(context.obtainStyledAttributes(attrs,R.styleable.FinancePlanTittleTabItem));
		tabTextView = new TextView(context);
		tabTextView.setText(tabText);
		tabTextView.setTextSize(14);
		tabTextView.setTextColor(getResources().getColor(android.R.color.black));
		LayoutParams txtLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtLP.addRule(CENTER_IN_PARENT);
		tabTextView.setLayoutParams(txtLP);
		// The arrow's RIGHT_OF rule refers to this same literal id, so the two must stay equal.
		tabTextView.setId(3211264); 
		addView(tabTextView);

		tabImageView = new ImageView(context);
		tabImageView.setImageResource(R.drawable.asc_arrow);
		tabImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LayoutParams imageLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
				Utility.dip2px(context, 11));
		imageLP.leftMargin = Utility.dip2px(context, 5);
		imageLP.addRule(RIGHT_OF, 3211264);
		imageLP.addRule(CENTER_IN_PARENT);
		tabImageView.setLayoutParams(imageLP);
		// Hidden until the first click reaches ASC.
		tabImageView.setVisibility(View.INVISIBLE);
		addView(tabImageView);
		
		// The cast requires the resource to be a single rotate animation.
		flipAnimation = (RotateAnimation) 
				AnimationUtils.loadAnimation(context, R.anim.finance_plan_tab_flip);
	}

	/**
	 * Builds no label, arrow or animation, so the methods that style them need the AttributeSet
	 * constructor.
	 */
	public FinancePlanTittleTabItem(Context context) {
		super(context);
	}
	
	/**
	 * 解析XML属性文件
	 * @param typedArray
	 */
	private void parseAttributes(TypedArray typedArray) {
		tabText = typedArray.getString(0);
		typedArray.recycle();
	}
	
	/**
	 * 点击监听器
	 */
	@Override
	public void onClick(View paramView) {
		switch (status) {
		case NORMAL:
			setASCStatus();
			break;
		case ASC:
			setDESCStatus();
			break;
		case DESC:
			setNormalStatus();
			break;
		}
		// 执行回调
		if (null != onPlanTabClickListener) {
			// Receives the status after the switch, e.g. a click in ASC reports DESC.
			onPlanTabClickListener.onPlanTabClick(this, status);
		}
	}
	
	/**
	 * 切换去焦状态
	 */
	public void lossFocus() {
		tabImageView.clearAnimation();
		tabImageView.setVisibility(View.INVISIBLE);
		tabTextView.setTextColor(getResources().getColor(android.R.color.black));
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}
	
	/**
	 * 切换成正常状态
	 */
	private void setNormalStatus() {
		status = Status.NORMAL;
		// Clearing the animation removes the flip started in DESC before the arrow is hidden.
		tabImageView.clearAnimation();
		tabImageView.setVisibility(View.INVISIBLE);
		tabTextView.setTextColor(getResources().getColor(android.R.color.black));
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	/**
	 * 切换到ASC状态
	 */
	private void setASCStatus() {
		status = Status.ASC;
		tabImageView.setVisibility(View.VISIBLE);
		// ASC resets to the asc_arrow drawable; DESC keeps this drawable and shows it through
		// flipAnimation instead of swapping images.
		tabImageView.setImageResource(R.drawable.asc_arrow);
		tabTextView.setTextColor(getResources().getColor(android.R.color.white));
		setBackgroundColor(getResources().getColor(R.color.tittle_orange_bg));
	}

	/**
	 * 切换到DESC状态
	 */
	private void setDESCStatus() {
		status = Status.DESC;
		tabImageView.setVisibility(View.VISIBLE);
		tabImageView.startAnimation(flipAnimation);
		tabTextView.setTextColor(getResources().getColor(android.R.color.white));
		setBackgroundColor(getResources().getColor(R.color.tittle_orange_bg));
	}
	
	/**
	 * 设置点击监听器
	 * @param listener 监听器
	 */
	public void setOnPlanTabClickListener(OnPlanTabClickListener listener) {
		this.onPlanTabClickListener = listener;
	}
	
	/**
	 * 获取该控件上的状态
	 * @return Status 状态值
	 */
	public Status getStatus() {
		return status;
	}
	
	/**
	 * 获取关键字
	 * @return 关键字
	 */
	public String getTabText() {
		return tabText;
	}

	/**
	 * TAB控件可能的状态
	 */
	public enum Status {
		/**
		 * Passed to OnPlanTabClickListener after every click.
		 */
		NORMAL, ASC, DESC
	}
}
