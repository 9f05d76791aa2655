package com.lorsator.ui.tabpersonal.bankCardManage;

import com.lorsator.model.event.AddBankCardSuccess;

import c.c.b_2;

// Forwards AddBankCardSuccess events to the activity.
final class AddBankCardNewSuccessListener implements b_2 {
  private final BankCardManageNewActivity activity;

  private AddBankCardNewSuccessListener(BankCardManageNewActivity activity) {
    this.activity = activity;
  }

  /**
   * Instances come only from here, since the constructor is private.
   */
  public static b_2 create(BankCardManageNewActivity activity) {
    return new AddBankCardNewSuccessListener(activity);
  }

  @Override
  public void a(Object o) {
    // Throws ClassCastException if anything other than an AddBankCardSuccess is passed.
    activity.onAddCardSuccess((AddBankCardSuccess) o);
  }
}
