package com.lorsator.model.event;

/**
 * 描述：登录注册成功
 */

public class LoginRegisterSuccessEvent {

    /**
     * Which entry point asked for the login ("personal", "register", ...); null when the poster
     * sets none.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
