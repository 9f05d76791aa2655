/*
 * Wraps an upstream source of Responses so that subscribers receive Result values. call subscribes
 * a ResultSubscriber to the upstream, which wraps each Response with Result.response and passes
 * completion straight through.
 */
package com.lorsator.rxadapter;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

/**
 * Turns upstream errors into Result items. Downstream sees a failure as a value followed by
 * onCompleted, not as onError.
 */
final class ResultOnSubscribe<T> implements Observable.OnSubscribe<Result<T>> {
    private final Observable.OnSubscribe<Response<T>> upstream;

    ResultOnSubscribe(Observable.OnSubscribe<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(Subscriber<? super Result<T>> subscriber) {
        upstream.call(new ResultSubscriber<T>(subscriber));
    }

    private static class ResultSubscriber<R> extends Subscriber<Response<R>> {
        private final Subscriber<? super Result<R>> downstream;

        ResultSubscriber(Subscriber<? super Result<R>> subscriber) {
            // Passing the downstream to super shares its subscription list and forwards the
            // upstream producer to it, so requests and unsubscribes reach CallProducer.
            super(subscriber);
            this.downstream = subscriber;
        }

        @Override public void onNext(Response<R> response) {
            downstream.onNext(Result.response(response));
        }

        @Override public void onError(Throwable throwable) {
            try {
                // If delivering the error item throws, that exception goes to onError, and the
                // return below skips onCompleted.
                downstream.onNext(Result.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    CompositeException composite = new CompositeException(t, inner);
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(composite);
                }
                return;
            }
            // Reached only when the error item was delivered successfully.
            downstream.onCompleted();
        }

        @Override public void onCompleted() {
            downstream.onCompleted();
        }
    }
}
