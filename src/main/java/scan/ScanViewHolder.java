/*
 * Holds the views of one layout: the root, a camera view, a preview image, a hint text and two
 * more images. The constructor stores each argument in the order given, without checks, so callers
 * must pass the views in the declared order.
 */
package scan;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.stripe.android.camera.scanui.CameraView;

public final class ScanViewHolder {

	public final ConstraintLayout root;
	public final CameraView cameraView;
	public final ImageView previewImage;
	public final TextView hintText;
	public final ImageView topImage;
	public final ImageView bottomImage;

	public ScanViewHolder(ConstraintLayout rootLayout, CameraView view, ImageView holder, TextView s, ImageView imageView, ImageView imageView1) {
		root = rootLayout;
		cameraView = view;
		previewImage = holder;
		hintText = s;
		topImage = imageView;
		bottomImage = imageView1;
	}
}
