package labels;

import sectionlist.Diffable;

import ui.contract.MessageType2;

/**
 * One row of a label list: its text and the style its label view shows it in.
 */
public final class LabelItem implements Diffable {
    public final String text;
    public final MessageType2 style;

    public LabelItem(String text, MessageType2 style) {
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
