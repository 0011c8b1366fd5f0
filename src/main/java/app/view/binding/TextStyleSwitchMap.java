package app.view.binding;

import app.style.TextStyle;

/**
 * Array sized to the TextStyle count. Slot 0 maps to case 1, and all other slots stay 0.
 */
public abstract class TextStyleSwitchMap {
    public static final int[] $SwitchMap$app$ui$contract$TextViewStyle;

    static {
        int[] mapping = new int[TextStyle.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$contract$TextViewStyle = mapping;
    }
}
