package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.PostTransferSuccessEvent;

/**
 * Hands each object received in a to the fragment's onTransferSuccess. The cast requires a
 * PostTransferSuccessEvent.
 */
final class TransferableEventAction implements c.c.b_2 {
    private final TransferableFragment fragment;

    private TransferableEventAction(TransferableFragment fragment) {
        this.fragment = fragment;
    }

    public static c.c.b_2 of(TransferableFragment fragment) {
        return new TransferableEventAction(fragment);
    }

    @Override
    public void a(Object obj) {
        fragment.onTransferSuccess((PostTransferSuccessEvent) obj);
    }
}
