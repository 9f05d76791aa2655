package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.LookTransferedListEvent;

/**
 * Hands each object received in a to the fragment's onListRefresh. The cast requires a
 * LookTransferedListEvent.
 */
final class TransferedLookEventAction implements c.c.b_2 {
    private final TransferedFragment fragment;

    private TransferedLookEventAction(TransferedFragment fragment) {
        this.fragment = fragment;
    }

    public static c.c.b_2 of(TransferedFragment fragment) {
        return new TransferedLookEventAction(fragment);
    }

    @Override
    public void a(Object obj) {
        fragment.onListRefresh((LookTransferedListEvent) obj);
    }
}
