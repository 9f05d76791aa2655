// Stand-in for ShareSDK's (cn.sharesdk.framework, vendor SDK not served by Maven) Platform: a
// share target named by its platform name (e.g. "WechatMoments"), with the parameters of one
// share in ShareParams.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
