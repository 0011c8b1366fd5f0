package app.eta;

import app.ui.picker.BasePickerDialog;

import app.widget.ImageDataWidget;

import com.lanviren.taxi.passenger.R;

import app.widget.TextViewWidget;


import java.util.function.Function;

/**
 * Picks one of three lazily built widgets from the picker dialog returned by source: kind 0 the
 * first, 1 the second, anything else the third. The tree's dialog holds them as views (its column,
 * its title and its cancel button), so each is handed on wrapped in its widget.
 */
public final class WidgetSelectorFunction implements Function {
    public final int kind;
    public final Function source;

    public WidgetSelectorFunction(int kind, Function source) {
        this.kind = kind;
        this.source = source;
    }

    public final Function compose(Function before) {
        int i = this.kind;
        return Function.super.compose(before);
    }

    @Override
    public final Function andThen(Function after) {
        int i = this.kind;
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // source is applied on each call, so the widget follows the current dialog.
            // The icon: the dialog's column is typed a LinearLayout, so the image is looked up by its id.
            return new ImageDataWidget(((BasePickerDialog) this.source.apply(obj)).view, R.id.pickersColumn);
        }
        if (i == 1) {
            return new TextViewWidget(((BasePickerDialog) this.source.apply(obj)).getLazySecond().getValue());
        }
        return new TextViewWidget(((BasePickerDialog) this.source.apply(obj)).getLazyThird().getValue());
    }
}
