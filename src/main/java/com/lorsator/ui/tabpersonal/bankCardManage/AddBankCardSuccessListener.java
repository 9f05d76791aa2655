package com.lorsator.ui.tabpersonal.bankCardManage;

import com.lorsator.model.event.AddBankCardSuccess;

import c.c.b_2;

// Forwards AddBankCardSuccess events to the activity.
final class AddBankCardSuccessListener implements b_2 {
  private final BankCardManageActivity activity;

  private AddBankCardSuccessListener(BankCardManageActivity activity) {
    this.activity = activity;
  }

  /**
   * Instances come only from here, since the constructor is private.
   */
  public static b_2 create(BankCardManageActivity activity) {
    return new AddBankCardSuccessListener(activity);
  }

  @Override
  public void a(Object o) {
    // Throws ClassCastException if anything other than an AddBankCardSuccess is passed.
    activity.onAddCardSuccess((AddBankCardSuccess) o);
  }
}
