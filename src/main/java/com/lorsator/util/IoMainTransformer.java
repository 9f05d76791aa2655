package com.lorsator.util;

import c.f_2;

/**
 * Stateless singleton. It has no type parameter, so one instance is reused for every element type.
 */
final class IoMainTransformer implements f_2.c_2 {

    private static final IoMainTransformer INSTANCE = new IoMainTransformer();

    private IoMainTransformer() {
    }

    public static f_2.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object a(
            Object observable) {
        return RxUtils.applyIoToMainThread((f_2) observable);
    }
}
