package data;

import app.screens.ScreenDelegate;
import app.passenger.ui2.TipsItemData;
import app.tips.TipsPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import sectionlist.CounterEvent;

/**
 * A screen's callback on a value the passenger changes, by kind: 17 (the default tip screen) marks
 * the picked amount's row as the list's selection at once, before the new default is saved.
 */
public final class ViewCallback implements Consumer {
    public final ScreenDelegate view;
    public final int kind;

    public ViewCallback(ScreenDelegate view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                double amount = (Double) value;
                TipsPresenter screen = (TipsPresenter) view.interactor;
                List items = screen.tipsList.items;
                for (int index = 0; index < items.size(); index++) {
                    Object item = items.get(index);
                    if (item instanceof TipsItemData && ((TipsItemData) item).value == amount) {
                        screen.tipsList.setSelection(new CounterEvent(0, index));
                        return;
                    }
                }
                return;
            }
        }
    }
}
