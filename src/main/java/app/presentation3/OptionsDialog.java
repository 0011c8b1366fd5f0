/*
 * Base dialog that builds option buttons from ButtonModels and reports the chosen one to an
 * OptionSelectedListener. The constructor reads divider and margin settings from the theme and
 * inflates the content layout through the host. onCreate installs that layout, and both
 * setContentView overloads add views inside its container instead of replacing it. clear registers
 * this dialog as the host activity's current dialog, dismissing any earlier one, then shows it.
 * dismiss frees that slot and drops the host, and onStop drops the view references, so a dismissed
 * dialog cannot be shown again. A click, or a cancel with a pending option, dismisses the dialog
 * and notifies the listener.
 */
package app.presentation3;

import com.lanviren.taxi.passenger.R;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ClickListenerWrapper;
import app.observers.ActionScreen;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.observers.ResultView;
import app.support.ResIds;

import java.util.List;

public abstract class OptionsDialog extends Dialog implements ResultView {
    public final OptionSelectedListener listener;
    /**
     * Theme setting; when false, dividers may still be added, but every new item is inserted at
     * index 0.
     */
    public boolean showDividers = true;
    /**
     * Divider thickness in pixels; 0, the default when the theme sets none, means no dividers are
     * created.
     */
    public int dividerWidth;
    public int dividerColor;
    /**
     * When true, showItems gives the last child of the buttons row a bottom margin.
     */
    public boolean hasBottomMargin = true;
    public View contentView;
    public LayoutInflater inflater;
    /**
     * Set by cancel so that notifySelected skips dismiss, because Dialog.cancel already dismisses.
     */
    public boolean cancelled;
    /**
     * Option reported to the listener when the dialog is cancelled; null means a cancel reports
     * nothing.
     */
    public ButtonModel pendingOption;
    /**
     * Cast to ControllerActivity by clear and dismiss; null after dismiss or onStop.
     */
    public InflaterProvider host;

    public OptionsDialog(final Context context, final int theme, final int layout, InflaterProvider inflaterProvider,
                         final OptionSelectedListener optionSelectedListener) {
        super(context, theme);
        // Divider and margin settings come from the dialog theme
        TypedArray attrs =
                context.obtainStyledAttributes(theme, ResIds.attrsMedium);
        // Only attributes present in the theme are visited; each index is the position in
        // ResIds.attrsMedium, and fields for unset ones keep their defaults.
        for (int i = 0; i < attrs.getIndexCount(); i++) {
            int idx = attrs.getIndex(i);
            if (idx == 3) {
                this.showDividers = attrs.getBoolean(idx, true);
            } else if (idx == 2) {
                this.dividerWidth = attrs.getDimensionPixelOffset(idx, 0);
            } else if (idx == 1) {
                this.dividerColor = attrs.getColor(idx, 0);
            } else if (idx == 0) {
                this.hasBottomMargin = attrs.getBoolean(idx, true);
            }
        }
        // A TypedArray must be recycled once it has been read.
        attrs.recycle();

        this.host = inflaterProvider;
        this.listener = optionSelectedListener;

        // The inflater is kept for showError. contentView is inflated without a parent and is
        // installed later in onCreate.
        this.inflater = inflaterProvider.getLayoutInflater();
        this.contentView = inflaterProvider.getLayoutInflater().inflate(layout, null);

        // The back key does not cancel the dialog unless a caller turns this on again.
        setCancelable(false);
    }

    @Override
    public void clear() {
        // A dismissed or stopped dialog has no host, so showing it is refused with an exception.
        if (host == null) {
            throw new RuntimeException("Trying show dismissed dialog");
        }

        ControllerActivity activity = (ControllerActivity) host;
        // Each activity tracks a single dialog, so an existing one is logged and dismissed before
        // this one takes the slot.
        if (activity.getDialog() != null) {
            String message = "Dialog " + activity.getDialog() + " showed when new dialog " + this + " want to show";
            activity.getLogger().warn(message);
            activity.getDialog().dismiss();
        }
        activity.setDialog(this);
        show();
    }

    @Override
    public void showItems(List buttons) {
        ((LinearLayout) this.contentView.findViewById(R.id.buttons)).removeAllViews();
        ((LinearLayout) this.contentView.findViewById(R.id.buttons)).setVisibility(View.GONE);
        // Every call first clears and hides the row. A null or empty list leaves it hidden, and it
        // becomes visible only when a button is added.
        if (buttons != null) {
            for (ButtonModel button : (List<ButtonModel>) buttons) {
                int itemLayout = getLayoutRes(button.style);
                LinearLayout buttonsLayout =
                        ((LinearLayout) this.contentView.findViewById(R.id.buttons));
                buttonsLayout.setVisibility(View.VISIBLE);
                // By default the insert position is the end of the row. Example with dividers on:
                // after two buttons the children are button, divider, button (3), so the next
                // divider goes at 3 and the button at 4.
                int logicalIdx = buttonsLayout.getChildCount();
                View divider = null;
                // No divider goes before the first child or when the width is 0.
                if (logicalIdx > 0 && this.dividerWidth > 0) {
                    divider = new View(this.getContext());
                    divider.setBackgroundColor(this.dividerColor);
                    divider.setLayoutParams(buttonsLayout.getOrientation() == LinearLayout.HORIZONTAL ?
                            new ViewGroup.LayoutParams(this.dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT) :
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.dividerWidth));
                }
                // Without dividers new items go to the top
                if (!this.showDividers) {
                    logicalIdx = 0;
                }
                // With showDividers false, both the divider and the button go to index 0, so the
                // button ends up ahead of its divider.
                if (divider != null) {
                    buttonsLayout.addView(divider, logicalIdx);
                    if (this.showDividers) {
                        logicalIdx++;
                    }
                }
                // Inflated against the row so it gets the row's layout params, but not attached;
                // addView places it at the chosen index.
                Button buttonView = (Button) getLayoutInflater().inflate(itemLayout, buttonsLayout, false);
                buttonView.setText(button.label);
                buttonsLayout.addView(buttonView, logicalIdx);
                // Each click reports the ButtonModel captured in this iteration.
                buttonView.setOnClickListener(new ClickListenerWrapper(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notifySelected(button);
                            }
                        }
                ));
            }

            // The margin goes on the last child, which is the last-added button when dividers are
            // on and the first-added button when they are off.
            if (hasBottomMargin) {
                int margin = getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_and_half);
                ViewGroup buttonsGroup = (LinearLayout) this.contentView.findViewById(R.id.buttons);
                if (buttonsGroup.getChildCount() > 0) {
                    ((ViewGroup.MarginLayoutParams) buttonsGroup.getChildAt(buttonsGroup.getChildCount() - 1)
                            .getLayoutParams()).bottomMargin = margin;
                }
            }
        }
    }

    @Override
    public void showError(String message) {
        // A null message leaves the dialog unchanged.
        if (message != null) {
            TextView errorView = (TextView) this.inflater.inflate(R.layout.error_item, null);
            errorView.setText(message);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.default_padding_and_half);
            ((ViewGroup) this.contentView.findViewById(R.id.container)).setPadding(padding, padding, padding, padding);
            // The error view goes through the overridden setContentView, so it is added to the
            // container beside the existing children.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int halfMargin = getContext().getResources().getDimensionPixelSize(R.dimen.default_half_margin);
            marginLayoutParams.setMargins(halfMargin, halfMargin, halfMargin, halfMargin);
            setContentView(errorView, marginLayoutParams);
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        // Set after super.cancel, which has already run dismiss, so notifySelected only notifies
        // the listener.
        cancelled = true;
        if (pendingOption != null) {
            notifySelected(pendingOption);
        }
    }

    public final void notifySelected(ButtonModel button) {
        // After a cancel the dialog is already closed, so only the listener is called.
        if (!cancelled) {
            dismiss();
        }
        // The listener runs after dismiss, so the activity's dialog slot is already free when it
        // reacts.
        listener.onSelected(button);
    }

    @Override
    public final void dismiss() {
        if (host != null) {
            ControllerActivity activity = (ControllerActivity) host;
            // The slot is freed only if this dialog still holds it.
            if (activity.getDialog() == this) {
                activity.setDialog(null);
            }
        }
        // With the host cleared, a later clear throws instead of showing the dialog again.
        host = null;
        super.dismiss();
    }

    public int getLayoutRes(final ButtonStyle buttonStyle) {
        // The mapping follows ButtonStyle's declaration order, and an unknown ordinal falls back
        // to option_item; subclasses override this to use other layouts.
        switch (buttonStyle.ordinal()) {
            case 1:
                return R.layout.prioritized_tonal_action_item;
            case 2:
                return R.layout.option_item_negative;
            case 0:
            default:
                return R.layout.option_item;
        }
    }

    public final void setTitleText(final String text) {
        // Null text hides the title and also the title_container when the layout has one; the
        // title view itself must exist.
        boolean textNonNull = (text != null);
        if (this.contentView.findViewById(R.id.title_container) != null) {
            this.contentView.findViewById(R.id.title_container).setVisibility(
                    textNonNull ? View.VISIBLE : View.GONE);
        }
        ((TextView) this.contentView.findViewById(R.id.title)).setText(text);
        ((TextView) this.contentView.findViewById(R.id.title)).setVisibility(
                textNonNull ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.setContentView bypasses this class's override, which would try to add contentView
        // into its own container.
        super.setContentView(this.contentView);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // References are dropped on stop, so showItems, setTitleText and setContentView must not
        // be called afterwards.
        this.inflater = null;
        this.contentView = null;
        this.host = null;
    }

    @Override
    public final void setContentView(final View view) {
        ((ViewGroup) this.contentView.findViewById(R.id.container)).addView(view);
    }

    @Override
    public final void setTitle(final int titleId) {
        // A resource title goes into the custom title view, not the window's own title.
        setTitleText(getContext().getString(titleId));
    }

    public OptionsDialog(
            final ControllerActivity contextThemeWrapper,
            final int theme,
            final int layout,
            final ControllerActivity dialogHost,
            final ActionScreen actionScreen) {
        // Wraps the ActionScreen in a DelegatingListener so chosen options reach its
        // handleDialogAction.
        this(contextThemeWrapper, theme, layout,
                dialogHost, new DelegatingListener(actionScreen));
    }

    /**
     * Adds the view with the given params to the container; showError uses this.
     */
    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        ((ViewGroup) this.contentView.findViewById(R.id.container)).addView(view, layoutParams);
    }
}
