/*
 * Adapts an RxJava Action1 callback so that each event it receives is cast to AddBankCardSuccess
 * and handed to the bound BankCardManageNewActivity's onAddCardSuccess.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import com.lorsator.model.event.AddBankCardSuccess;

import rx.functions.Action1;

// Forwards AddBankCardSuccess events to the activity.
final class AddBankCardNewSuccessListener implements Action1 {
  private final BankCardManageNewActivity activity;

  private AddBankCardNewSuccessListener(BankCardManageNewActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BankCardManageNewActivity activity) {
    return new AddBankCardNewSuccessListener(activity);
  }

  @Override
  public void call(Object o) {
    // An event of any other type throws ClassCastException here.
    activity.onAddCardSuccess((AddBankCardSuccess) o);
  }
}
