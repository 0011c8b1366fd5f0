/*
 * Options dialog with two variants chosen by constructor. The five-argument constructor sets
 * variant 0, which pins the window to the bottom with a slide animation and uses bottom-specific
 * item layouts. The three-argument constructor sets variant 1, which fixes the theme and dialog
 * layout but keeps the base class's item layouts and window behaviour.
 */
package app.presentation3;

import com.lanviren.taxi.passenger.R;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import app.observers.ActionScreen;
import app.observers.ButtonStyle;

public class BottomOptionsDialog extends OptionsDialog {

    /**
     * Fixed by the constructor: 0 selects the bottom styling, 1 falls through to the base
     * behaviour.
     */
    public final int variant;

    public BottomOptionsDialog(
            final ControllerActivity contextThemeWrapper,
            final int theme, final int layout,
            final ControllerActivity dialogHost,
            final ActionScreen actionScreen) {
        super(contextThemeWrapper, theme, layout, dialogHost, actionScreen);
        this.variant = 0;
    }

    @Override
    public int getLayoutRes(final ButtonStyle buttonStyle) {
        switch (variant) {
            case 0: {
                // Same ordinal mapping as OptionsDialog.getLayoutRes: 1 tonal prioritized, 2
                // negative, 0 or any other ordinal the plain item.
                switch (buttonStyle.ordinal()) {
                    case 1:
                        return R.layout.prioritized_tonal_action_bottom_item;
                    case 2:
                        return R.layout.option_bottom_item_negative;
                    case 0:
                    default:
                        return R.layout.option_bottom_item;
                }
            }
            default:
                return super.getLayoutRes(buttonStyle);
        }
    }

    @Override
    public void onCreate(final Bundle saved) {
        switch (variant) {
            case 0: {
                // The base onCreate runs first and installs the content view; the window
                // attributes are adjusted afterwards.
                super.onCreate(saved);
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = R.style.OptionsDialogAnimations_BottomSlide;
                // The edited params are written back so the window applies the new gravity and
                // animation.
                this.getWindow().setAttributes(lp);
                return;
            }
            default:
                super.onCreate(saved);
                return;
        }
    }

    public BottomOptionsDialog(
            ControllerActivity contextThemeWrapper,
            final ControllerActivity dialogHost,
            final ActionScreen actionScreen) {
        super(contextThemeWrapper, R.style.OptionsDialog, R.layout.bottom_options_dialog, dialogHost, actionScreen);
        this.variant = 1;
    }
}
