/*
 * Binds a row model to its view holder for the section list. Kind 0 binds a ChipRow onto a
 * ChipRowView, and any other kind binds an ItemRow onto an ItemRowView, in both cases resolving
 * icons through the owner's sessionStore. Item and state are cast directly to the expected types,
 * so a kind paired with the wrong objects throws ClassCastException.
 */
package ui.rows;

import app.util.StringUtils;

import app.widget.TextViewWidget;

import app.support.IntKey;

import android.view.View;

import app.presentation3.ChipRowView;
import app.presentation3.ImageTextChipHolder;
import app.presentation3.ItemRowView;

import app.notifications.TopUpFeature;
import app.passenger.ui.RoundedLabelHolder;
import app.viewholder.TextColorStyler;
import presenter.BasePresenter;
import runnables.PostedAction;
import sectionlist.Binder;
import sectionlist.ChangeSink;
import ui.contract.MessageStyle;

public final class RowBinder implements Binder {
    /**
     * Chooses the branch: 0 binds chips, and any other value binds payment items.
     */
    public final int kind;
    /**
     * Used as a BasePresenter; its sessionStore turns icon names into IntKeys.
     */
    public final TopUpFeature owner;

    public RowBinder(TopUpFeature owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void bind(Object item, ChangeSink state) {
        switch (kind) {
            case 0: {
                ChipRow row = (ChipRow) item;
                ChipRowState st = (ChipRowState) state;
                BasePresenter base = owner;
                String iconName = row.iconName;

                // The state object is itself the chip view holder, so it is cast directly.
                ChipRowView view = (ChipRowView) st;
                IntKey iconKey = null;

                // Chips without an icon skip the lookup, and bindModel then receives null.
                if (iconName != null) {
                    iconKey = base.sessionStore.resolveIcon(iconName);
                }

                ImageTextChipHolder chip = view.getChipImage();
                chip.bindModel(iconKey);

                boolean iconVisible = false;

                if (iconName != null) {
                    iconVisible = true;
                }

                // Hides the image when the chip has no icon name, as with ordinal 0 types.
                chip.setVisible(iconVisible);

                TextViewWidget labelWidget = view.getChipText();
                labelWidget.showText(row.label);

                final View itemView = view.itemView;
                final boolean selected = row.selected;
                // Selection is set on every bind, so a recycled view does not keep a stale
                // selected state.
                itemView.setSelected(selected);

                if (selected) {
                    // Only selected chips post an action; View.post queues it to run on the UI
                    // thread after this bind returns.
                    itemView.post(new PostedAction(view, 19));
                }

                return;
            }

            default: {
                ItemRow itemRow = (ItemRow) item;
                ItemRowState st = (ItemRowState) state;
                BasePresenter base = owner;
                ItemRowView view = (ItemRowView) st;

                // ItemRow icon names are never null, so the icon is resolved without a check.
                view.icon.bindModel(base.sessionStore.resolveIcon(itemRow.iconName));

                RoundedLabelHolder widget = view.dateView;
                widget.showText(itemRow.dateText);

                boolean enabled = itemRow.cancellable;
                // Rows that are not cancellable (AUTHORIZATION) show their date disabled.
                widget.setEnabled(enabled);

                TextColorStyler amountView = view.amountView;
                amountView.showText(itemRow.amountText);
                MessageStyle type = itemRow.status;
                // The row's status sets the message style of the amount text.
                amountView.showMessage(type);

                return;
            }
        }
    }
}
