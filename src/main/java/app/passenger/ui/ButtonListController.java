/*
 * WidgetControl that turns the visibility flag into the button's selected state. When the button
 * is selected, it also posts a ViewPostAction, built from the list, the button, the holder and the
 * value 2, to the button's message queue, so the action runs later on the UI thread. Enable and
 * hint calls do nothing.
 */
package app.passenger.ui;

import app.common.ViewPostAction;
import ui.contract.WidgetControl;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonListController implements WidgetControl {
    public final Button button;
    public final RecyclerView list;
    public final ButtonAdapterHolder controller;

    public ButtonListController(Button button, RecyclerView recyclerView, ButtonAdapterHolder buttonAdapterHolder) {
        this.button = button;
        this.list = recyclerView;
        this.controller = buttonAdapterHolder;
    }

    @Override
    public final void setVisible(boolean z) {
        View button = this.button;
        button.setSelected(z);
        // Deselecting posts nothing; only a true value queues the action.
        if (z) {
            button.post(new ViewPostAction(this.list, button, this.controller, 2));
        }
    }

    @Override
    public final void setEnabled(boolean z) {
    }

    @Override
    public final void showHint(String str) {
    }
}
