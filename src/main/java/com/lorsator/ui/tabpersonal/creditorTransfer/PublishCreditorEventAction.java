package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.event.PublishTransEvent;

/**
 * Hands each object received in call to the activity's onPublishTransEvent. The cast requires a
 * PublishTransEvent.
 */
final class PublishCreditorEventAction implements rx.functions.Action1 {
    private final PublishCreditorNewActivity activity;

    private PublishCreditorEventAction(PublishCreditorNewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 of(PublishCreditorNewActivity activity) {
        return new PublishCreditorEventAction(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onPublishTransEvent((PublishTransEvent) obj);
    }
}
