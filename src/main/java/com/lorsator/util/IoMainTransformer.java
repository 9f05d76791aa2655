/*
 * A single stateless raw transformer, shared across all element types, whose call passes any
 * Observable to RxUtils.applyIoToMainThread; RxUtils casts it to a typed Transformer.
 */
package com.lorsator.util;

import rx.Observable;

final class IoMainTransformer implements Observable.Transformer {

    private static final IoMainTransformer INSTANCE = new IoMainTransformer();

    private IoMainTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(
            Object observable) {
        return RxUtils.applyIoToMainThread((Observable) observable);
    }
}
