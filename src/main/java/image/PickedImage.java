package image;

import android.graphics.Bitmap;
import android.util.Base64;

import app.image.ImageDataVisitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A picture the passenger just took or picked for the profile: its bitmap is held until it is
 * released, and encode gives the data the account stores (a Base64 JPEG).
 */
public final class PickedImage implements ImageDataVisitor {
    /** The JPEG quality the picture is stored with. */
    public static final int QUALITY = 90;

    public Bitmap bitmap;

    public PickedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The picture as the account stores it; fails once the bitmap was released. */
    public String encode() throws IOException {
        Bitmap picture = bitmap;
        if (picture == null || picture.isRecycled()) {
            throw new IOException("The picked image was released");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!picture.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
            throw new IOException("The picked image could not be compressed");
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public String getData() throws IOException {
        return encode();
    }

    @Override
    public void release() {
        Bitmap picture = bitmap;
        bitmap = null;
        if (picture != null) {
            picture.recycle();
        }
    }
}
