package labels;

import ui.contract.MessageType2;

/**
 * One row of a label list: its text and the style its label view shows it in.
 */
public final class LabelItem {
    public final String text;
    public final MessageType2 style;

    public LabelItem(String text, MessageType2 style) {
        this.text = text;
        this.style = style;
    }
}
