/*
 * Holds one string in the idStr field, which getStatus returns and setStatus replaces.
 */
package com.lorsator.model.event;

/**
 * 描述：理财转让登录注册成功
 */

public class LicaiTransferLoginRegisterSuccess {

    private String idStr;

    public String getStatus() {
        return idStr;
    }

    public void setStatus(String idStr) {
        this.idStr = idStr;
    }
}
