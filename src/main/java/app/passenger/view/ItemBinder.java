package app.passenger.view;

import app.hint.HintItem;
import app.hint.HintSink;
import app.hint.ui.HintViewHolder;
import app.passenger.ui.LazyViewHolder;
import app.widget.TextViewWidget;

import sectionlist.Binder;
import sectionlist.ChangeSink;

/**
 * kind 0 binds StringPairItem rows and any other kind binds hint rows, so each instance must be
 * paired with the matching item and holder types.
 */
public final class ItemBinder implements Binder {
    public final int kind;

    public ItemBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(Object item, ChangeSink changeSink) {
        switch (this.kind) {
            case 0:
                StringPairItem stringPairItem = (StringPairItem) item;
                LazyViewHolder lazyViewHolder = (LazyViewHolder) changeSink;
                ((TextViewWidget) lazyViewHolder.lazyFirst.getValue()).setValue(stringPairItem.primaryKey);
                ((TextViewWidget) lazyViewHolder.lazySecond.getValue()).setValue(stringPairItem.secondaryKey);
                return;
            default:
                HintItem hintItem = (HintItem) item;
                // The cast through HintSink needs the holder to be a HintViewHolder, or it throws
                // ClassCastException.
                HintViewHolder hintViewHolder = (HintViewHolder) ((HintSink) changeSink);
                hintViewHolder.text.showText(hintItem.text);
                // Visibility comes from the item, so a hint row can be bound yet stay hidden.
                hintViewHolder.visibleWidget.setVisible(hintItem.visible);
                return;
        }
    }
}
