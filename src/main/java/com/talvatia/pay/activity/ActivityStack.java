package com.talvatia.pay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static list of every BaseActivity2 created. Entries leave only when finishAll clears the list.
 */
final class ActivityStack {
	private static List<BaseActivity2> activities = new ArrayList<BaseActivity2>();

	static void push(BaseActivity2 activity) {
		activities.add(activity);
	}

	static void finishByClass(Class<?> cls) {
		for (int i = 0; i < activities.size(); i++) {
			// Matches by class name, so every tracked instance of that class is finished.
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
		// Cleared after finishing, so later pushes start from an empty list.
		activities.clear();
	}
}
