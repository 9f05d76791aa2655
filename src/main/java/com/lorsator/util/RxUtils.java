package com.lorsator.util;

import c.f_2;

public class RxUtils {

    /**
     * The handler receives this same observable and returns it after a successful re-login.
     */
    public static <T> f_2<T> applyReloginAndSchedulers(f_2<T> observable) {
        return observable.e(
                SessionErrorHandler.createReloginHandler(observable)
        ).a(
                RxUtils.<T>schedulersTransformer()
        );
    }

    public static <T> f_2<T> applySchedulers(f_2<T> observable) {
        return observable.a(RxUtils.<T>schedulersTransformer());
    }

    /**
     * One raw, shared transformer serves every T, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <T> f_2.c_2<T, T> schedulersTransformer() {
        return (f_2.c_2<T, T>) IoMainTransformer.getInstance();
    }

    static f_2 applyIoToMainThread(f_2 observable) {
        return observable
                .b(c.g.a_2.b())
                .a(c.a.b.a_2.a());
    }
}
