// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.model, absent from the
// tree): PayInfo, the user and the order of a payment. Its fields start empty.
package com.zenbevio.secure.model;

public class PayInfo {
    private final UserInfo userInfo = new UserInfo();
    private final OrderInfo orderInfo = new OrderInfo();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public static class UserInfo {
        /**
         * The type of the user's identity document.
         */
        public String idType = "";
    }

    public static class OrderInfo {
        public String userId = "";
    }
}
