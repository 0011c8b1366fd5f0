package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.header.HeaderController;

/**
 * A header button's click: on a header controller it goes to the controller's clicks; kind 10
 * is the back arrow, which presses back on the view's activity.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final HeaderController controller;

    public ClickAction(HeaderController controller) {
        this.kind = -1;
        this.controller = controller;
    }

    public ClickAction(int kind) {
        this.kind = kind;
        this.controller = null;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller != null) {
            this.controller.clicks.onNext(view);
            return;
        }
        if (this.kind == 10) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
    }
}
