package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.CancleTransferSuccess;

/**
 * Hands each object received in a to the fragment's onCancelSuccess. The cast requires a
 * CancleTransferSuccess.
 */
final class TransferedCancelEventAction implements c.c.b_2 {
    private final TransferedFragment fragment;

    private TransferedCancelEventAction(TransferedFragment fragment) {
        this.fragment = fragment;
    }

    public static c.c.b_2 of(TransferedFragment fragment) {
        return new TransferedCancelEventAction(fragment);
    }

    @Override
    public void a(Object obj) {
        fragment.onCancelSuccess((CancleTransferSuccess) obj);
    }
}
