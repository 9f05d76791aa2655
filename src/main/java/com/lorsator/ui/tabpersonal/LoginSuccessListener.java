/*
 * Adapts an RxJava Action1 so that each delivered event is cast and handed to the fragment's
 * login-success handler.
 */
package com.lorsator.ui.tabpersonal;

import com.lorsator.model.event.LoginRegisterSuccessEvent;

import rx.functions.Action1;

final class LoginSuccessListener implements Action1 {
  private final PersonalFragment fragment;

  private LoginSuccessListener(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(PersonalFragment fragment) {
    return new LoginSuccessListener(fragment);
  }

  @Override
  public void call(Object event) {
    // An event that is not a LoginRegisterSuccessEvent fails this cast with ClassCastException.
    fragment.onLoginSuccess((LoginRegisterSuccessEvent) event);
  }
}
