// Stand-in for the TinkerPatch SDK's (com.tinkerpatch.sdk, not served by Maven)
// TinkerPatchApplicationLike: the app is never started through Tinker's loader here, so there
// is no ApplicationLike to hand out.
package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerPatchApplicationLike {

    /**
     * Always null.
     */
    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
