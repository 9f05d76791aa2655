// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.http, absent from the tree):
// ReleaseConfig, whether the SDK runs against its release service (false until set).
package com.talvatia.pay.http;

public final class ReleaseConfig {
    private static final ReleaseConfig instance = new ReleaseConfig();
    private boolean release;

    public static ReleaseConfig getInstance() {
        return instance;
    }

    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }
}
