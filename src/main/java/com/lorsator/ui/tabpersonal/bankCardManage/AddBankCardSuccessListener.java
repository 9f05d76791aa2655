/*
 * Adapts an RxJava Action1 callback so that each event it receives is cast to AddBankCardSuccess
 * and handed to the bound BankCardManageActivity's onAddCardSuccess.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import com.lorsator.model.event.AddBankCardSuccess;

import rx.functions.Action1;

// Forwards AddBankCardSuccess events to the activity.
final class AddBankCardSuccessListener implements Action1 {
  private final BankCardManageActivity activity;

  private AddBankCardSuccessListener(BankCardManageActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BankCardManageActivity activity) {
    return new AddBankCardSuccessListener(activity);
  }

  @Override
  public void call(Object o) {
    // An event of any other type throws ClassCastException here.
    activity.onAddCardSuccess((AddBankCardSuccess) o);
  }
}
