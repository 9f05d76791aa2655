package com.lorsator.ui.login;

import com.lorsator.model.event.LoginRegisterSuccessEvent;

// Forwards login/register success events to the auth screen.
final class LoginSuccessHandler implements rx.functions.Action1 {
  private final AuthActivity activity;

  private LoginSuccessHandler(AuthActivity activity) {
    this.activity = activity;
  }

  /**
   * Returned as rx.functions.Action1 so callers can subscribe with it directly.
   */
  public static rx.functions.Action1 create(AuthActivity activity) {
    return new LoginSuccessHandler(activity);
  }

  @Override
  public void call(Object event) {
    // The cast fails if any event type other than LoginRegisterSuccessEvent is delivered.
    activity.onLoginRegisterSuccess((LoginRegisterSuccessEvent) event);
  }
}
