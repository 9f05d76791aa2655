package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.event.TestFinishEvent;

/**
 * Passes each event to the activity's onTestFinish. Any event other than TestFinishEvent fails the
 * cast.
 */
final class UndertakeCreditorFinishAction implements c.c.b_2 {
  private final UndertakeCreditorNewActivity activity;

  private UndertakeCreditorFinishAction(UndertakeCreditorNewActivity activity) {
    this.activity = activity;
  }

  public static c.c.b_2 create(UndertakeCreditorNewActivity activity) {
    return new UndertakeCreditorFinishAction(activity);
  }

  @Override
  public void a(Object event) {
    activity.onTestFinish((TestFinishEvent) event);
  }
}
