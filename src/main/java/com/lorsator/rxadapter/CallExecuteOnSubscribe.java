/*
 * Turns a Retrofit call into an RxJava source that runs the call synchronously once a subscriber
 * asks for data. On subscribe, the call is cloned and wrapped in CallProducer, which acts as both
 * the subscriber's producer and one of its subscriptions. The first positive request runs
 * execute() on the requesting thread, and unsubscribing cancels the clone. The response arrives as
 * one onNext then onCompleted, or as onError, and each step is skipped once the call is cancelled.
 */
package com.lorsator.rxadapter;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteOnSubscribe<T> implements Observable.OnSubscribe<Response<T>> {

    private final Call<T> call;

    CallExecuteOnSubscribe(Call<T> call) {
        this.call = call;
    }

    @Override
    public void call(Subscriber<? super Response<T>> subscriber) {
        // Each subscriber executes its own copy of the call.
        Call<T> c = call.clone();
        CallProducer<T> arbiter = new CallProducer<T>(c, subscriber);
        // setProducer may call request straight away when the subscriber already has demand, so
        // execution can start inside this line.
        subscriber.setProducer(arbiter);
        // Registering the producer as a subscription makes subscriber.unsubscribe() cancel the
        // call.
        subscriber.add(arbiter);
    }

    /**
     * The AtomicBoolean base is the once-only flag: false until the first request claims the
     * execution.
     */
    private static final class CallProducer<T> extends AtomicBoolean implements Subscription, Producer {
        private final Call<T> call;
        private final Subscriber<? super Response<T>> subscriber;

        CallProducer(Call<T> call, Subscriber<? super Response<T>> subscriber) {
            super();

            this.call = call;
            this.subscriber = subscriber;
        }

        @Override
        public void unsubscribe() {
            call.cancel();
        }

        @Override
        public boolean isUnsubscribed() {
            // Unsubscribed state is read from the call, so a cancel from any path counts.
            return call.isCanceled();
        }

        @Override
        public void request(long n) {
            if (n == 0) return; // Nothing to do when requesting 0.
            // compareAndSet lets exactly one request run the call. Later or concurrent requests
            // just return, so request(1) followed by request(5) executes once.
            if (!this.compareAndSet(false, true)) return; // Request already made.

            boolean terminated = false;
            try {
                Response<T> response = call.execute();
                // Cancellation is checked again after the blocking execute, so nothing is
                // delivered to a subscriber that left while the call ran.
                if (!call.isCanceled()) {
                    subscriber.onNext(response);
                }

                if (!call.isCanceled()) {
                    // terminated is set before onCompleted, so a throw from onCompleted goes to
                    // the global handler rather than to onError after completion.
                    terminated = true;
                    subscriber.onCompleted();
                }
            } catch (Throwable t) {
                // Errors that RxJava treats as fatal are rethrown here instead of being delivered.
                Exceptions.throwIfFatal(t);
                if (terminated) {
                    // onCompleted itself failed; hand the error to the global handler.
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(t);
                } else if (!call.isCanceled()) {
                    try {
                        subscriber.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        // If onError itself throws, both errors are reported together to the
                        // global handler.
                        CompositeException composite = new CompositeException(t, inner);
                        RxJavaPlugins.getInstance().getErrorHandler().handleError(composite);
                    }
                }
            }
        }
    }
}
