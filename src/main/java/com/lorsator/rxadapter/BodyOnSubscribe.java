/*
 * Turns a stream of Retrofit responses into a stream of their bodies. call wraps each subscriber
 * in a BodySubscriber and subscribes that upstream. A 2xx response passes its body on; any other
 * ends downstream with an HttpException. After that, upstream errors go to the RxJava plugin error
 * handler and completion is dropped.
 */
package com.lorsator.rxadapter;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Unwraps each Response to its body. A response without a 2xx code ends the stream with an
 * HttpException instead.
 */
final class BodyOnSubscribe<T> implements Observable.OnSubscribe<T> {
    private final Observable.OnSubscribe<Response<T>> upstream;

    BodyOnSubscribe(Observable.OnSubscribe<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        upstream.call(new BodySubscriber<T>(subscriber));
    }

    private static class BodySubscriber<R> extends Subscriber<Response<R>> {
        private final Subscriber<? super R> downstream;
        /**
         * Set once downstream has been sent onError for an unsuccessful response, so no later
         * terminal event reaches it.
         */
        private boolean downstreamTerminated;

        BodySubscriber(Subscriber<? super R> subscriber) {
            // Handing the subscriber to super shares its subscription list, so unsubscribing
            // downstream also unsubscribes upstream.
            super(subscriber);
            this.downstream = subscriber;
        }

        @Override public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                downstream.onNext(response.body());
                return;
            }
            // The flag is set before onError is sent, so a later onError or onCompleted from
            // upstream cannot reach a subscriber that has already ended.
            downstreamTerminated = true;
            Throwable error = new HttpException(response);
            try {
                downstream.onError(error);
            } catch (Throwable inner) {
                // Fatal errors are rethrown. Otherwise the HTTP error and the failure from
                // downstream go to the global handler together, because downstream can take no
                // more events.
                Exceptions.throwIfFatal(inner);
                CompositeException composite = new CompositeException(error, inner);
                RxJavaPlugins.getInstance().getErrorHandler().handleError(composite);
            }
        }

        @Override public void onError(Throwable throwable) {
            if (!downstreamTerminated) {
                downstream.onError(throwable);
            } else {
                RxJavaPlugins.getInstance().getErrorHandler().handleError(throwable);
            }
        }

        @Override public void onCompleted() {
            if (!downstreamTerminated) {
                downstream.onCompleted();
            }
        }
    }
}
