package com.lorsator.licai.ui.activity.base;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorsator.licai.net.CustomHttpClient;

import org.json.JSONObject;

/**
 * 基础Fragment: the tabs of the main screen. It answers the CustomHttpClient callbacks with
 * nothing, so a tab overrides only those it needs.
 */
public class BaseFragment extends Fragment implements CustomHttpClient.OnResponseListener {

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
	}

	@Override
	public void onImageSuccess(int flag, Drawable image) {
	}
}
