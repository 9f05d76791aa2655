/*
 * A process-wide event bus. post pushes an event to the current subscribers, and toObservable
 * gives a subscriber only the events that are instances of the given class, subclasses included.
 * The PublishSubject is wrapped for serialized emission, so posts from several threads arrive one
 * at a time and nothing is replayed to late subscribers.
 */
package com.lorsator.util;

import rx.Observable;

public class RxBus {

    private static final String TAG = RxBus.class.getSimpleName();

    private static volatile RxBus instance;

    private rx.subjects.SerializedSubject<Object, Object> subject;

    private RxBus() {
        subject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    }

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
        // Events posted while nobody is subscribed are dropped.
        if (hasObservers()) {
            subject.onNext(event);
        }
    }

    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return subject.asObservable().ofType(eventType).serialize();
    }

    private boolean hasObservers() {
        return subject.hasObservers();
    }

}
