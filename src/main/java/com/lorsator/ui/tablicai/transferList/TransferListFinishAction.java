/*
 * Adapts an RxJava Action1 callback to TransferListFragment: each event it receives is cast to
 * TestFinishEvent and handed to the fragment's scrollToTopAndRefresh.
 */
package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.event.TestFinishEvent;

final class TransferListFinishAction implements rx.functions.Action1 {
  private final TransferListFragment fragment;

  private TransferListFinishAction(TransferListFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action1 create(TransferListFragment fragment) {
    return new TransferListFinishAction(fragment);
  }

  @Override
  public void call(Object event) {
    // An event of any other type throws ClassCastException here.
    fragment.scrollToTopAndRefresh((TestFinishEvent) event);
  }
}
