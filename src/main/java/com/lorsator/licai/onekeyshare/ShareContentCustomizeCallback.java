/*
 * Callback given a platform and its share parameters, which implementers may modify.
 */
package com.lorsator.licai.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
