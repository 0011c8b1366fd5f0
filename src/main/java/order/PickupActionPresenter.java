package order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.screen.EventSource;
import app.ui.screen.ViewPresenter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.PublishSubject;
import node.ViewNode;

/**
 * A view of the pickup screen's confirm row: an icon set by its drawable's name, and, for the
 * action button, the action that turns a tap into the screen's event.
 */
public final class PickupActionPresenter extends ViewPresenter implements EventSource {
    /** The events of the taps, made by the action. */
    public final PublishSubject clicks = PublishSubject.create();
    public Function action;
    public String icon;

    public PickupActionPresenter(ViewNode parent, java.util.function.Function viewFactory) {
        super(parent, viewFactory);
    }

    /** Shows the drawable of the given name (none for null or an unknown name). */
    public final void setIcon(String name) {
        this.icon = name;
        showIcon();
    }

    /** The action a tap runs: what it returns is the event the tap raises. */
    public final void setAction(Function action) {
        this.action = action;
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        showIcon();
        if (!(androidView(value) instanceof View)) {
            return;
        }
        ((View) androidView(value)).setOnClickListener(v -> {
            if (action != null) {
                try {
                    clicks.onNext(action.apply(v));
                } catch (Throwable e) {
                    clicks.onError(e);
                }
            }
        });
    }

    @Override
    public void clearValue(Object value) {
        if (androidView(value) instanceof View) {
            ((View) androidView(value)).setOnClickListener(null);
        }
        super.clearValue(value);
    }

    @Override
    public final Observable events() {
        return clicks;
    }

    private void showIcon() {
        Object view = androidView(this.view);
        if (!(view instanceof View) || icon == null) {
            return;
        }
        View target = (View) view;
        int resId = target.getResources().getIdentifier(icon, "drawable", target.getContext().getPackageName());
        if (resId == 0) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }
}
