package com.lorsator.ui.common.bankcard;

import com.lorsator.model.event.AddBankCardSuccess;

/**
 * Forwards each event to ChooseBankCardActivity.refreshAfterAdd. The event must be an
 * AddBankCardSuccess, or the cast throws.
 */
final class AddBankCardSuccessListener implements c.c.b_2 {
  private final ChooseBankCardActivity activity;

  private AddBankCardSuccessListener(ChooseBankCardActivity activity) {
    this.activity = activity;
  }

  public static c.c.b_2 create(ChooseBankCardActivity activity) {
    return new AddBankCardSuccessListener(activity);
  }

  @Override
  public void a(Object event) {
    activity.refreshAfterAdd((AddBankCardSuccess) event);
  }
}
