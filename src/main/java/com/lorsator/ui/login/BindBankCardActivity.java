package com.lorsator.ui.login;

import com.lorsator.ui.common.bankcard.BankCardEditNewActivity;

/**
 * Opened by the check flow when the custody account still needs a bank card (is_need_bank "1").
 * Binding a card to the custody account is what the add-card form does (user/dep/bindcard/sms,
 * then user/dep/bindcard), so this screen is that form.
 */
public class BindBankCardActivity extends BankCardEditNewActivity {
}
