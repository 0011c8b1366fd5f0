package tooltip;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * The tooltip of one view before API 26, where the platform has none: a long click or a hover
 * shows the text as a toast. The statics hold the handler whose tooltip a long click or a hover
 * is showing, so a new text for the view can drop it first.
 */
public final class TooltipCompatHandler implements View.OnLongClickListener, View.OnHoverListener {
    public static TooltipCompatHandler sHoverHandler;
    public static TooltipCompatHandler sLongClickHandler;

    public final View anchor;
    public final CharSequence tooltipText;
    private Toast toast;

    // Takes over the view's long-click and hover listeners for the tooltip.
    public TooltipCompatHandler(View anchor, CharSequence tooltipText) {
        this.anchor = anchor;
        this.tooltipText = tooltipText;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    // Hides the tooltip of the hover handler in place and makes the given one current.
    public static void setHoverHandler(TooltipCompatHandler handler) {
        if (sHoverHandler != null && sHoverHandler != handler) {
            sHoverHandler.hideTooltip();
        }
        sHoverHandler = handler;
    }

    @Override
    public boolean onLongClick(View v) {
        if (sLongClickHandler != null && sLongClickHandler != this) {
            sLongClickHandler.hideTooltip();
        }
        sLongClickHandler = this;
        showTooltip();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            setHoverHandler(this);
            showTooltip();
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT && sHoverHandler == this) {
            setHoverHandler(null);
        }
        return false;
    }

    private void showTooltip() {
        if (toast == null) {
            toast = Toast.makeText(anchor.getContext(), tooltipText, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void hideTooltip() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (sLongClickHandler == this) {
            sLongClickHandler = null;
        }
        if (sHoverHandler == this) {
            sHoverHandler = null;
        }
    }
}
