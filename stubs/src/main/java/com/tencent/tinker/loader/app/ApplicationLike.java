// Stand-in for Tinker's com.tencent.tinker.loader.app.ApplicationLike, which the served
// tinker-android-loader 1.9.14 does not contain (it has TinkerApplication only). The app only
// holds a reference to the one TinkerPatch hands out, so it has no members.
package com.tencent.tinker.loader.app;

public abstract class ApplicationLike {
}
