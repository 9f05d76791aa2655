/*
 * Shows a full-screen guide overlay that inflates its own layout, and show() adds it to the given
 * parent once. Each tap on the button advances a step, chosen by which view is visible: message,
 * then more, then shortcut menu. The last tap saves "showcase_my" as true and removes the overlay.
 */
package com.lorsator.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsator.R;
import com.lorsator.utils.AndroidUtils;

public class MyShowCase extends RelativeLayout implements OnClickListener{

	private Context context;
	private ViewGroup parent;
	private boolean isShowing = false;
	
	private View tittle;
	private View shortCut;
	private View btn;
	private View msg;
	private View moreTxt;
	private View more;
	
	public MyShowCase(Context context, ViewGroup parent) {
		super(context);
		this.context = context;
		this.parent = parent;
		LayoutInflater.from(context).inflate(R.layout.my_showcase_layout, this);
		btn = findViewById(R.id.showcase_my_btn);
		btn.setOnClickListener(this);
		// The overlay listens to its own taps so they do not reach the views underneath. onClick
		// acts only on the button id, so these taps do nothing.
		setOnClickListener(this);
		msg = findViewById(R.id.showcase_my_msg);
		moreTxt = findViewById(R.id.showcase_my_more_text);
		more = findViewById(R.id.showcase_my_more);
		shortCut = findViewById(R.id.showcase_my_shortcut_menu);
		tittle = findViewById(R.id.showcase_my_tittle);
	}
	
	public void show(){
		if(!isShowing){
			parent.addView(this);
			isShowing = true;
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.showcase_my_btn){
			if(msg.getVisibility() == View.VISIBLE){
				msg.setVisibility(View.GONE);
				tittle.setVisibility(View.GONE);
				more.setVisibility(View.VISIBLE);
				moreTxt.setVisibility(View.VISIBLE);
			}else if(more.getVisibility() == View.VISIBLE){
				more.setVisibility(View.GONE);
				moreTxt.setVisibility(View.GONE);
				// The cast requires btn to sit directly in a RelativeLayout. The 180 dp top margin
				// moves the button down before the shortcut menu appears.
				RelativeLayout.LayoutParams lp = (LayoutParams) btn.getLayoutParams();
				lp.topMargin = AndroidUtils.dip2px(context, 180);
				btn.setLayoutParams(lp);
				shortCut.setVisibility(View.VISIBLE);
			}else if(shortCut.getVisibility() == View.VISIBLE){
				AndroidUtils.saveBooleanByKey(context,"showcase_my", true);
				isShowing = false;
				parent.removeView(this);
			}
		}
	}

	public boolean isShowing(){
		return isShowing;
	}
	
}
