package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.PublishTransEvent;

/**
 * Hands each object received in a to the activity's onPublishTransEvent. The cast requires a
 * PublishTransEvent.
 */
final class PublishCreditorEventAction implements c.c.b_2 {
    private final PublishCreditorNewActivity activity;

    private PublishCreditorEventAction(PublishCreditorNewActivity activity) {
        this.activity = activity;
    }

    public static c.c.b_2 of(PublishCreditorNewActivity activity) {
        return new PublishCreditorEventAction(activity);
    }

    @Override
    public void a(Object obj) {
        activity.onPublishTransEvent((PublishTransEvent) obj);
    }
}
