package app.websocket2;

import app.location3.LocationRepository;
import itemlist.AppLog;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * One consumer class for several streams; kind picks the branch.
 * <ul>
 * <li>1: the background service's URL list stream; the lists are applied upstream, so a value
 * is only taken.
 * <li>4: a failed region lookup of LocationRepository, logged with that class's logger.
 * <li>5: a failed address lookup of the itemlist request, logged with the itemlist logger.
 * <li>9: the card list that a card screen loads; the cards land in the store upstream, so the
 * result is only taken.
 * </ul>
 * Kind 8 (the wallet coupon top-up response, before the coupon presenter handles it) has no
 * branch: its work can't be told from its caller.
 */
public final class EventConsumer implements Consumer<Object> {
    public final int kind;

    public EventConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 4:
                LocationRepository.logger.error((Throwable) obj);
                return;
            case 5:
                AppLog.LOG.error((Throwable) obj);
                return;
            default:
                return;
        }
    }
}
