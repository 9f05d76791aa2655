package com.lorsator.ui.login;

import com.lorsator.model.event.LoginRegisterSuccessEvent;

// Forwards login/register success events to the register screen.
final class RegisterLoginSuccessHandler implements c.c.b_2 {
  private final RegisterActivity activity;

  private RegisterLoginSuccessHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  /**
   * Returned as c.c.b_2 so the register screen can subscribe with it directly.
   */
  public static c.c.b_2 create(RegisterActivity activity) {
    return new RegisterLoginSuccessHandler(activity);
  }

  @Override
  public void a(Object event) {
    // The cast fails if an event other than LoginRegisterSuccessEvent is delivered.
    activity.onLoginRegisterSuccess((LoginRegisterSuccessEvent) event);
  }
}
