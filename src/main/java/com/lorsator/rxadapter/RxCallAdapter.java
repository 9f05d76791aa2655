/*
 * A Retrofit call adapter that wraps each call in an Observable built on CallExecuteOnSubscribe.
 * When isResult is set, it also wraps items as Result through ResultOnSubscribe, and it subscribes
 * on the given scheduler when one is supplied. Based on its flags, adapt returns the Observable
 * itself, a Completable, or the single item fetched by blocking. responseType reports the type
 * Retrofit should convert the body to.
 */
package com.lorsator.rxadapter;

import rx.Observable;
import rx.Scheduler;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    private final Type type;
    private final Scheduler scheduler;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBlocking;
    private final boolean isCompletable;

    RxCallAdapter(Type type, Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBlocking,
                  boolean isCompletable) {
        this.type = type;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBlocking = isBlocking;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable.OnSubscribe<Response<R>> callFunc = new CallExecuteOnSubscribe<R>(call);
        // Only isResult wraps items as Result; otherwise subscribers receive the raw Response.
        Observable.OnSubscribe<?> func = isResult ? new ResultOnSubscribe<R>(callFunc) : callFunc;
        Observable<?> observable = Observable.create(func);

        // With a null scheduler the call runs on whichever thread subscribes, because execution is
        // synchronous.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }

        // isBlocking is tested first, so it wins when both flags are set; it subscribes and waits
        // on the current thread.
        if (isBlocking) {
            return SingleHelper.blockingGet(observable);
        } else if (isCompletable) {
            return CompletableHelper.asCompletable(observable);
        }

        return observable;
    }

    private static final class CompletableHelper {
        static Object asCompletable(Observable<?> observable) {
            // The Completable carries only termination: the item is dropped, and only an onError
            // from the source arrives as an error.
            return observable.toCompletable();
        }
    }

    private static final class SingleHelper {
        static Object blockingGet(Observable<?> observable) {
            // single() throws if the source emits no item or more than one.
            return observable.toBlocking().single();
        }
    }
}
