package com.lorsator.util;

import c.f_2;

public class RxBus {

    private static final String TAG = RxBus.class.getSimpleName();

    private static volatile RxBus instance;

    private c.h.b_2<Object, Object> subject;

    private RxBus() {
        subject = new c.h.b_2<>(c.h.a_2.g());
    }

    /**
     * Creates the bus on first call. Both the synchronized method and the class lock guard
     * creation, so every caller gets the same instance.
     */
    public static synchronized RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        if (hasObservers()) {
            subject.a_(event);
        }
    }

    public <T> f_2<T> toObservable(final Class<T> eventType) {
        return subject.e().b(eventType).f();
    }

    private boolean hasObservers() {
        return subject.h();
    }

}
