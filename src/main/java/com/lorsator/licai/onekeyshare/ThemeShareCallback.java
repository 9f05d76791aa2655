/*
 * Callback handed a map from each platform to its key-value share data.
 */
package com.lorsator.licai.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ThemeShareCallback {

    void doShare(HashMap<Platform, HashMap<String, Object>> shareData);

}
