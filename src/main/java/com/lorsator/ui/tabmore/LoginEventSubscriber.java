package com.lorsator.ui.tabmore;

import c.c.b_2;

import com.lorsator.model.event.LoginRegisterSuccessEvent;

/**
 * Stateless singleton that forwards each event to MoreFragment.onLoginSuccess. The cast relies on
 * the bus being filtered to LoginRegisterSuccessEvent.
 */
final class LoginEventSubscriber implements b_2 {

    private static final LoginEventSubscriber INSTANCE = new LoginEventSubscriber();

    private LoginEventSubscriber() {}

    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object event) {
        MoreFragment.onLoginSuccess((LoginRegisterSuccessEvent) event);
    }
}
