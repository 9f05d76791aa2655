package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.PostTransferSuccessEvent;

/**
 * Hands each object received in call to the fragment's onTransferSuccess. The cast requires a
 * PostTransferSuccessEvent.
 */
final class TransferableEventAction implements rx.functions.Action1 {
    private final TransferableFragment fragment;

    private TransferableEventAction(TransferableFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 of(TransferableFragment fragment) {
        return new TransferableEventAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.onTransferSuccess((PostTransferSuccessEvent) obj);
    }
}
