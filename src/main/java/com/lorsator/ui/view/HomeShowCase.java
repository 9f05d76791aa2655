/*
 * Draws a help overlay over a parent ViewGroup and walks through it one tap at a time. show adds
 * the overlay once; each tap on the button reveals the next highlighted area and moves the button
 * beside it, checking the banner, then the bid list, then the shortcut menu. Once the shortcut
 * step is tapped it stores true under "showcase_home" and removes itself from the parent.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsator.R;
import com.lorsator.utils.AndroidUtils;

/**
 * 首页使用帮助遮盖
 */
public class HomeShowCase extends RelativeLayout implements View.OnClickListener {
	private View btn;
	
	private View affiche;    //上面的广告栏
	private View bid;          //中间的投标列表
	private View shortCut;   //下部的短捷菜单
	private View tittleMain;   //标题菜单
	
	private Context context;
	private ViewGroup parent;
	private boolean isShowing = false;

	/**
	 * 构造函数
	 * @param context
	 * @param parent
	 */
	public HomeShowCase(Context context, ViewGroup parent) {
		super(context);
		
		this.context = context;
		this.parent = parent;

		LayoutInflater.from(context).inflate(R.layout.home_showcase_layout, this);
		// 初始化控件
		btn = findViewById(R.id.showcase_home_btn);
		btn.setOnClickListener(this);
		// Makes the whole overlay clickable so taps off the button are consumed here; onClick
		// ignores them because their id is not the button's.
		this.setOnClickListener(this);

		affiche = findViewById(R.id.showcase_home_affiche_img);
		bid = findViewById(R.id.showcase_home_bid);
		shortCut = findViewById(R.id.showcase_home_shortcut_menu);
		tittleMain = findViewById(R.id.showcase_home_tittle);
	}

	/**
	 * 显示首页使用帮助
	 */
	public void show() {
		if (!isShowing) {
			// 防止多次添加视图
			parent.addView(this);
			isShowing = true;
		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.showcase_home_btn) {
			// The checks run in order, so each tap advances exactly one step; if none of the three
			// areas is visible the tap does nothing.
			if (affiche.getVisibility() == View.VISIBLE) {
				// 隐藏广告栏
				affiche.setVisibility(View.GONE);
				tittleMain.setVisibility(View.GONE);
				// 把按钮挪到投标列表那里
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn
						.getLayoutParams();
				lp.topMargin = AndroidUtils.dip2px(context, 70);
				btn.setLayoutParams(lp);
				bid.setVisibility(View.VISIBLE);
			} else if (bid.getVisibility() == View.VISIBLE) {
				// 隐藏投标
				bid.setVisibility(View.GONE);
				// 把按钮挪到短捷菜单
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn
						.getLayoutParams();
				lp.topMargin = AndroidUtils.dip2px(context, 180);
				btn.setLayoutParams(lp);
				shortCut.setVisibility(View.VISIBLE);
			} else if (shortCut.getVisibility() == View.VISIBLE) {
				// 帮助提示结束
				AndroidUtils.saveBooleanByKey(context, "showcase_home", true);
				isShowing = false;
				parent.removeView(this);
			}
		}
	}
	
	/**
	 * 当前是否显示
	 * @return
	 */
	public boolean isShowing() {
		return isShowing;
	}
}
