package labels;

import sectionlist.Diffable;

import ui.contract.MessageStyle;

/**
 * One row of a label list: its text and the style its label view shows it in.
 */
public final class LabelItem implements Diffable {
    public final String text;
    public final MessageStyle style;

    public LabelItem(String text, MessageStyle style) {
        this.text = text;
        this.style = style;
    }

    /** The row's view type: its style. */
    @Override
    public Object getPayload() {
        return this.style;
    }

    @Override
    public boolean isSameItem(Diffable other) {
        return other instanceof LabelItem && java.util.Objects.equals(this.text, ((LabelItem) other).text);
    }

    @Override
    public boolean isSameContent(Diffable other) {
        return isSameItem(other) && this.style == ((LabelItem) other).style;
    }
}
