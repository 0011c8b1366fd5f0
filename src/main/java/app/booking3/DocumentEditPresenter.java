package app.booking3;

import app.availability.OrderStreamController;
import app.booking.DispatchConsumer;
import app.imageedit.ImageEditPresenter;
import app.instrument.AvailabilityChecker;
import app.notify.ViewContext;
import app.session2.DismissHandler;
import app.profile2.PendingItem;
import app.sync.OutboxManager;
import app.wiring.EnumValueBase;

import imageevents.ImageEvent;
import imageevents.ImageEventType;

import io.reactivex.rxjava3.core.Observable;

/**
 * The documents screen as the order flow's FinalStep shows it (save mode: saveAction set). Its
 * action button saves: the edits not yet sent (OutboxManager.collectPending) are published, save
 * disabled meanwhile (DispatchConsumer 23); then DismissHandler 25 enables save and, once the
 * checker finds every item available, runs saveAction. Without saveAction the button closes.
 */
public abstract class DocumentEditPresenter extends ImageEditPresenter {
    public AvailabilityChecker checker;
    public OrderStreamController items;
    public Runnable saveAction;

    public DocumentEditPresenter(ViewContext registry) {
        super(registry);
    }

    @Override
    public void onEvent(EnumValueBase event) {
        if (saveAction == null || ((ImageEvent) event).kind != ImageEventType.CLOSE) {
            super.onEvent(event);
            return;
        }
        OutboxManager outbox = (OutboxManager) imageModel.animator;
        subscriptions.add(Observable.fromIterable(outbox.collectPending()).flatMapCompletable(item -> outbox.publish((PendingItem) item))
                .doOnSubscribe(new DispatchConsumer(this, 23)).subscribe(new DismissHandler(this, 25)));
    }
}
