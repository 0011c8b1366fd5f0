/*
 * Rx consumer that feeds results back into HelpPresenter, with its type choosing what to do with
 * each value.
 */
package app.checkout;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collection;

import app.verification.model.TopicsEvent;

public final class ResultConsumer implements Consumer {
    public final int type;
    public final HelpPresenter presenter;

    public ResultConsumer(HelpPresenter helpPresenter, int i) {
        type = i;
        presenter = helpPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 forwards a collection as topics. Any other type casts the value to Boolean,
        // dismisses on true and ignores false.
        switch (type) {
            case 0:
                this.presenter.sendEvent(TopicsEvent.SHOW_TOPICS, (Collection) obj);
                return;
            default:
                Navigator navigator = this.presenter;
                if (((Boolean) obj).booleanValue()) {
                    navigator.dismiss();
                    return;
                }
                return;
        }
    }
}
