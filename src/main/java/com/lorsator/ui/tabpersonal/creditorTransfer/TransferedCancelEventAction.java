package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.CancleTransferSuccess;

/**
 * Hands each object received in call to the fragment's onCancelSuccess. The cast requires a
 * CancleTransferSuccess.
 */
final class TransferedCancelEventAction implements rx.functions.Action1 {
    private final TransferedFragment fragment;

    private TransferedCancelEventAction(TransferedFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 of(TransferedFragment fragment) {
        return new TransferedCancelEventAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.onCancelSuccess((CancleTransferSuccess) obj);
    }
}
