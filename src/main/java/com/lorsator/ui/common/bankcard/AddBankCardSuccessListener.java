/*
 * Forwards each RxJava Action1 event to the activity's refreshAfterAdd after casting it to
 * AddBankCardSuccess, so any other event type throws ClassCastException; instances come only from
 * create.
 */
package com.lorsator.ui.common.bankcard;

import com.lorsator.model.event.AddBankCardSuccess;

final class AddBankCardSuccessListener implements rx.functions.Action1 {
  private final ChooseBankCardActivity activity;

  private AddBankCardSuccessListener(ChooseBankCardActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(ChooseBankCardActivity activity) {
    return new AddBankCardSuccessListener(activity);
  }

  @Override
  public void call(Object event) {
    activity.refreshAfterAdd((AddBankCardSuccess) event);
  }
}
