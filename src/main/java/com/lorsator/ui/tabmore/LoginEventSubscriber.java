/*
 * Shared, stateless action that casts each event it receives to LoginRegisterSuccessEvent and
 * passes it to MoreFragment.onLoginSuccess; MoreFragment subscribes it only to that event class,
 * so the cast holds there.
 */
package com.lorsator.ui.tabmore;

import rx.functions.Action1;

import com.lorsator.model.event.LoginRegisterSuccessEvent;

final class LoginEventSubscriber implements Action1 {

    private static final LoginEventSubscriber INSTANCE = new LoginEventSubscriber();

    private LoginEventSubscriber() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object event) {
        MoreFragment.onLoginSuccess((LoginRegisterSuccessEvent) event);
    }
}
