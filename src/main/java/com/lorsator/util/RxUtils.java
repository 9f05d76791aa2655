/*
 * Applies the shared transformer that subscribes on the io scheduler and observes on the main
 * thread, optionally after routing errors through SessionErrorHandler.
 */
package com.lorsator.util;

import rx.Observable;

public class RxUtils {

    public static <T> Observable<T> applyReloginAndSchedulers(Observable<T> observable) {
        // The relogin handler is attached before the scheduler switch, so whatever the handler
        // returns, including the repeated request, is also delivered on the main thread.
        return observable.onErrorResumeNext(
                SessionErrorHandler.createReloginHandler(observable)
        ).compose(
                RxUtils.<T>schedulersTransformer()
        );
    }

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.compose(RxUtils.<T>schedulersTransformer());
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> schedulersTransformer() {
        return (Observable.Transformer<T, T>) IoMainTransformer.getInstance();
    }

    static Observable applyIoToMainThread(Observable observable) {
        return observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
