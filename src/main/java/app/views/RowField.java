package app.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.contract.MessageStyle;

/**
 * One view of a list row as the row binders set it: shown or hidden, its text, hint or value,
 * its image and its click action.
 */
public final class RowField {
    public final View view;

    public RowField(View view) {
        this.view = view;
    }

    public final void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setText(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public final void setValue(CharSequence value) {
        setText(value);
    }

    public final void setHint(CharSequence hint) {
        if (view instanceof TextView) {
            ((TextView) view).setHint(hint);
        } else {
            view.setContentDescription(hint);
        }
    }

    /** A Drawable, a Bitmap or a drawable resource id; null clears the image. */
    public final void setImage(Object image) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        if (image instanceof Drawable) {
            imageView.setImageDrawable((Drawable) image);
        } else if (image instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) image);
        } else if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    public final void setOnClickAction(View.OnClickListener action) {
        view.setOnClickListener(action);
    }

    /** An error style marks the view activated, which its colour selector shows as an error. */
    public final void setStyle(MessageStyle style) {
        view.setActivated(style == MessageStyle.ERROR);
    }

    /** Shown until setImage gives the real image. */
    public final void setPlaceholder(Object placeholder) {
        setImage(placeholder);
    }
}
