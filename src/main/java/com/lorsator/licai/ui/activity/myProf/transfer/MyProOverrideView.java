/*
 * Full-screen overlay inside a given parent that asks the user to log in. show attaches it once at
 * full size, and it consumes every touch so views beneath cannot be used. Its button opens
 * RegistAct with a slide-up animation, sends the "unlogin_prof" broadcast and removes the overlay.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.login.RegistAct;

public class MyProOverrideView {
    private Context context;
    private Button start;
    private View view;
    private ViewGroup parent;

    public MyProOverrideView(final Context context, ViewGroup parent) {
        super();
        this.parent = parent;
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.myprooverrideview, null, false);
        start = (Button) view.findViewById(R.id.button);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(context, RegistAct.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
                context.sendBroadcast(new Intent("unlogin_prof"));
                dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay so it does not reach views
                // underneath.
                return true;
            }
        });
    }

    public void show() {
        // The parent check keeps addView from running for a view that is already attached, which
        // would throw IllegalStateException.
        if (view.getParent() == null)
            parent.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        parent.removeView(view);
    }

    public boolean isSHowing() {
        // isShown is true only while the view is attached and it and every ancestor are visible.
        return view.isShown();
    }

}
