package controls;

import app.ui.picker.BasePickerDialog;

import java.util.function.Function;

/**
 * Picks one part of a picker dialog's view for a list presenter's child: the dialog comes from
 * factory, and index selects the part (0 the header: the title; 1 the items: the pickers column;
 * any other the footer: the cancel button).
 */
public final class SelectorFunction implements Function {
    public final int index;
    public final Function factory;

    public SelectorFunction(int index, Function factory) {
        this.index = index;
        this.factory = factory;
    }

    @Override
    public Object apply(Object source) {
        BasePickerDialog dialog = (BasePickerDialog) this.factory.apply(source);
        switch (this.index) {
            case 0:
                return dialog.getLazySecond().getValue();
            case 1:
                return dialog.getLazyFirst().getValue();
            default:
                return dialog.getLazyThird().getValue();
        }
    }
}
