package com.lorsator.ui.login;

import com.lorsator.model.event.LoginRegisterSuccessEvent;

// Forwards login/register success events to the register screen.
final class RegisterLoginSuccessHandler implements rx.functions.Action1 {
  private final RegisterActivity activity;

  private RegisterLoginSuccessHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  /**
   * Returned as rx.functions.Action1 so the register screen can subscribe with it directly.
   */
  public static rx.functions.Action1 create(RegisterActivity activity) {
    return new RegisterLoginSuccessHandler(activity);
  }

  @Override
  public void call(Object event) {
    // The cast fails if an event other than LoginRegisterSuccessEvent is delivered.
    activity.onLoginRegisterSuccess((LoginRegisterSuccessEvent) event);
  }
}
