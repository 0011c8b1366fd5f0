/*
 * Fills one list row's view holder, with the row type fixed by the kind given to the constructor:
 * kind 0 writes a StringPairItem's two strings into a holder's two lazily held text widgets, and
 * every other kind writes a ThemeStyle's title and active flag into a hint holder.
 */
package app.passenger.view;

import app.hint.HintSink;
import app.hint.ui.HintViewHolder;
import app.passenger.ui.LazyViewHolder;
import app.theme.ThemeStyle;
import app.widget.TextViewWidget;

import sectionlist.Binder;
import sectionlist.ChangeSink;

public final class ItemBinder implements Binder {
    public final int kind;

    public ItemBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void bind(Object item, ChangeSink changeSink) {
        // The item and sink are cast without checks, so a pair that does not match this binder's
        // kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                StringPairItem stringPairItem = (StringPairItem) item;
                LazyViewHolder lazyViewHolder = (LazyViewHolder) changeSink;
                ((TextViewWidget) lazyViewHolder.lazyFirst.getValue()).setValue(stringPairItem.primaryKey);
                ((TextViewWidget) lazyViewHolder.lazySecond.getValue()).setValue(stringPairItem.secondaryKey);
                return;
            default:
                // The rows are the appearance screen's themes (SwitchFunction's ThemeStyle): title and whether it is in use.
                ThemeStyle hintItem = (ThemeStyle) item;
                HintViewHolder hintViewHolder = (HintViewHolder) ((HintSink) changeSink);
                hintViewHolder.text.showText(hintItem.title);
                // The row's mark shows on the theme in use.
                hintViewHolder.visibleWidget.setVisible(hintItem.active);
                return;
        }
    }
}
