// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.res.text, absent from the
// tree): Strings, the texts of the pay panel and the pattern-lock tip.
package com.zenbevio.secure.res.text;

public final class Strings {
    /**
     * Takes the payment amount.
     */
    public static final String HINT_FORMAT = "本次支付金额：%s元，验证码已发送至预留手机";
    public static final String PATTERN_LOCK_TIP = "为了您的支付安全，请设置手势密码";
    public static final String PATTERN_LOCK_BUTTON = "去设置";
    public static final String RESEND_BUTTON = "重新获取";
    /**
     * Takes the whole seconds left.
     */
    public static final String RESEND_COUNTDOWN_FORMAT = "%d秒后重新获取";
}
