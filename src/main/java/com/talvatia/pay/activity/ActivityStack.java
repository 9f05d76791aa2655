/*
 * Keeps one static list of live BaseActivity2 instances so that a single cancellation can close
 * them all. push is called from onCreate, finishByClass from onDestroy when the activity is not
 * finishing, and finishAll from the abandon dialog.
 */
package com.talvatia.pay.activity;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static list of every BaseActivity2 created. Finishing or destroyed entries are dropped on the next
 * push; finishAll clears the list.
 */
final class ActivityStack {
	private static List<BaseActivity2> activities = new ArrayList<BaseActivity2>();

	static void push(BaseActivity2 activity) {
		for (Iterator<BaseActivity2> it = activities.iterator(); it.hasNext();) {
			BaseActivity2 old = it.next();
			// isDestroyed is only called on API 17 and above, because it does not exist earlier.
			if (old == null || old.isFinishing()
					|| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && old.isDestroyed()))
				it.remove();
		}
		activities.add(activity);
	}

	static void finishByClass(Class<?> cls) {
		for (int i = 0; i < activities.size(); i++) {
			// Matches by class name and finishes every live instance of that class; the matched
			// entries stay in the list until a later push removes them.
			if (activities.get(i).getClass().getName().equals(cls.getName())) {
				Activity activity = activities.get(i);
				if (activity != null && !activity.isFinishing())
					activities.get(i).finish();
			}
		}
	}

	static void finishAll() {
		for (Activity activity : activities) {
			if (activity != null && !activity.isFinishing())
				activity.finish();
		}
		activities.clear();
	}
}
