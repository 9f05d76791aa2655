package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.LookTransferedListEvent;

/**
 * Hands each object received in call to the fragment's onListRefresh. The cast requires a
 * LookTransferedListEvent.
 */
final class TransferedLookEventAction implements rx.functions.Action1 {
    private final TransferedFragment fragment;

    private TransferedLookEventAction(TransferedFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 of(TransferedFragment fragment) {
        return new TransferedLookEventAction(fragment);
    }

    @Override
    public void call(Object obj) {
        fragment.onListRefresh((LookTransferedListEvent) obj);
    }
}
