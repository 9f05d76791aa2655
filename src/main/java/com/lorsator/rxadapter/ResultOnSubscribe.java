package com.lorsator.rxadapter;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaPlugins;

import retrofit2.Response;

/**
 * Turns upstream errors into PublishView items. Downstream sees a failure as a value followed by
 * onCompleted, not as onError.
 */
final class ResultOnSubscribe<T> implements Observable.OnSubscribe<PublishView<T>> {
    private final Observable.OnSubscribe<Response<T>> upstream;

    ResultOnSubscribe(Observable.OnSubscribe<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(Subscriber<? super PublishView<T>> subscriber) {
        upstream.call(new ResultSubscriber<T>(subscriber));
    }

    private static class ResultSubscriber<R> extends Subscriber<Response<R>> {
        private final Subscriber<? super PublishView<R>> downstream;

        ResultSubscriber(Subscriber<? super PublishView<R>> subscriber) {
            // Sharing the downstream subscription list means unsubscribing downstream also
            // unsubscribes this subscriber.
            super(subscriber);
            this.downstream = subscriber;
        }

        @Override public void onNext(Response<R> response) {
            downstream.onNext(PublishView.success(response));
        }

        @Override public void onError(Throwable throwable) {
            try {
                downstream.onNext(PublishView.<R>error(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    CompositeException composite = new CompositeException(t, inner);
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(composite);
                }
                // Downstream has already received onError, so onCompleted is skipped and it is
                // never terminated twice.
                return;
            }
            downstream.onCompleted();
        }

        @Override public void onCompleted() {
            downstream.onCompleted();
        }
    }
}
