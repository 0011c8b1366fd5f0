/*
 * Keeps an ImageTextChip's icon in step with the image widget's visibility. Besides the base
 * widget, it shows or hides the chip's icon, adjusts the container's start padding, and records
 * the state on the chip.
 */
package app.presentation3;

import com.lanviren.taxi.passenger.R;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import app.widget.ImageDataWidget;

import com.lanviren.taxi.design.customviews.chip.ImageTextChip;

public final class ImageTextChipHolder extends ImageDataWidget {
    public final ImageTextChip chip;

    public ImageTextChipHolder(final ImageTextChip chip, final ImageView icon) {
        super(icon);
        this.chip = chip;
    }

    @Override
    public final void setVisible(final boolean visible) {
        super.setVisible(visible);
        ImageTextChip image = chip;
        // Acts only on a change, so repeated calls with the same value leave views and padding
        // untouched.
        if (visible != image.iconVisible) {
            View containerHolder = image.container;
            ImageView iconView = image.getImageView();
            Resources resources;
            int paddingRes;
            // The container's start padding depends on whether the icon is shown
            if (visible) {
                iconView.setVisibility(View.VISIBLE);
                resources = image.getResources();
                // Full default padding when the icon is shown, half padding once it is gone.
                paddingRes = R.dimen.default_padding;
            } else {
                iconView.setVisibility(View.GONE);
                resources = image.getResources();
                paddingRes = R.dimen.default_half_padding;
            }
            // Only the left padding changes; top, right and bottom keep their current values.
            containerHolder.setPadding(
                    resources.getDimensionPixelOffset(paddingRes),
                    containerHolder.getPaddingTop(),
                    containerHolder.getPaddingRight(),
                    containerHolder.getPaddingBottom());
            // Recorded after the views are updated, so the next call compares against the state
            // actually applied.
            chip.iconVisible = visible;
        }
    }
}
