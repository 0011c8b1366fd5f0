/*
 * ChangeSink that only stores an ImageView; it adds no methods of its own.
 */
package app.passenger.ui;

import sectionlist.ChangeSink;

import android.widget.ImageView;

public final class ImageViewHolder implements ChangeSink {
    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
