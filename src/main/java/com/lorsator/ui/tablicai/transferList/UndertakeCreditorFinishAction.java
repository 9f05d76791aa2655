/*
 * Adapts an RxJava Action1 callback to UndertakeCreditorNewActivity: each incoming event is cast
 * to TestFinishEvent and passed to the activity's onTestFinish.
 */
package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.event.TestFinishEvent;

final class UndertakeCreditorFinishAction implements rx.functions.Action1 {
  private final UndertakeCreditorNewActivity activity;

  private UndertakeCreditorFinishAction(UndertakeCreditorNewActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(UndertakeCreditorNewActivity activity) {
    return new UndertakeCreditorFinishAction(activity);
  }

  @Override
  public void call(Object event) {
    // An event of any other type throws ClassCastException here.
    activity.onTestFinish((TestFinishEvent) event);
  }
}
