package ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.workmanager.IntentLauncherKt;

import styles.Styleable;

/**
 * Text view that applies the line height given in its text appearance.
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The line height is applied only when this theme boolean is true.
        boolean withHeight = IntentLauncherKt.getThemeBoolean(context, 2130969853, true);
        if (withHeight) {
            // Look for custom Line height attribute in text appearance
            TypedArray array = context.getTheme().obtainStyledAttributes(resId, Styleable.LINE_HEIGHT_ATTRS);
            // Attribute indices 1 and then 2 are tried in that order. The first size of zero or
            // more wins.
            int lineHeight = resolveDimensionPixelSize(getContext(), array, 1, 2);
            // Recycled right away because only the int result is needed afterwards.
            array.recycle();
            // A negative result means neither attribute gave a size, so the current line height is
            // kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    // Attribute can be a dimension or a theme attribute. A theme attribute is resolved against the theme first
    public static int resolveDimensionPixelSize(Context context, TypedArray array, int... attrs) {
        int result = -1;
        // Stops at the first attribute that yields a size of zero or more. Returns -1 when none do
        // or when attrs is empty.
        for (int i = 0; i < attrs.length && result < 0; i++) {
            int attr = attrs[i];
            TypedValue attributeValue = new TypedValue();
            if (array.getValue(attr, attributeValue) && attributeValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray referenceResolvedArray = context.getTheme().obtainStyledAttributes(new int[]{attributeValue.data});
                result = referenceResolvedArray.getDimensionPixelSize(0, -1);
                // The temporary array is recycled before the next attribute is tried.
                referenceResolvedArray.recycle();
            } else {
                result = array.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }
}
