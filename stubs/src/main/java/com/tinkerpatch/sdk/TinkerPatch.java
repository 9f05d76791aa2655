// Stand-in for the TinkerPatch hot-patch SDK (com.tinkerpatch.sdk, not served by Maven): does
// nothing. Every setter and fetch returns the one instance, and no patch is ever loaded, so the
// patch version is empty.
package com.tinkerpatch.sdk;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerPatch {
    private static final TinkerPatch instance = new TinkerPatch();

    public static TinkerPatch init(ApplicationLike applicationLike) {
        return instance;
    }

    public static TinkerPatch with() {
        return instance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollbackOnScreenOff) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restartOnScreenOff) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public TinkerPatch setFetchDynamicConfigIntervalByHours(int hours) {
        return this;
    }

    public String getPatchVersion() {
        return "";
    }

    public TinkerPatch fetchPatchUpdateAndPollWithInterval() {
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }
}
