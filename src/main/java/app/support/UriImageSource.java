/*
 * Turns the content behind a URI into a base64 data URL. On release it deletes the file when the
 * URI matches a temporary photo path or the cache directory. release also clears the context,
 * after which getData throws.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.image.ImageDataVisitor;
import app.logging.Logger;
import app.photo.LoggerHolder;
import app.photo.FileUtils;

public final class UriImageSource implements ImageDataVisitor {
    public Context context;
    /**
     * The only constructor sets this to true, so release always attempts deletion while a context
     * is present.
     */
    public final boolean ownsTempFile;
    public final Uri uri;

    public UriImageSource(Context context, Uri uri) {
        Logger.getLogger(UriImageSource.class);
        this.context = context;
        this.uri = uri;
        this.ownsTempFile = true;
    }

    @Override
    public final String getData() throws IOException {
        Context context = this.context;
        if (context == null) {
            throw new RuntimeException("getData is context-dependent method, but context is null");
        }
        // try-with-resources closes the stream whether reading finishes or throws.
        try (InputStream openInputStream = context.getContentResolver().openInputStream(this.uri)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The stream is copied in 1024-byte chunks until read returns -1, so the whole image
            // is held in memory before encoding.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = openInputStream.read(bArr);
                if (read != -1) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    // The prefix always says image/png, whatever the actual content. Flag 0 is
                    // Base64.DEFAULT, which inserts line breaks into the encoded text.
                    return "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                }
            }
        }
    }

    @Override
    public final void release() {
        if (this.ownsTempFile) {
            Context context = this.context;
            if (context != null) {
                Logger log = LoggerHolder.log;
                Uri uri = this.uri;
                // Each call passes one path fragment to deleteMatchingUri: first the temporary
                // photo prefix under the file provider, then the app cache directory.
                FileUtils.deleteMatchingUri(context, uri, "fileprovider/photos/TMP_PHOTO_");
                FileUtils.deleteMatchingUri(context, uri, context.getCacheDir().getPath());
            }
        }
        // The context is cleared even when nothing is deleted, so a released source cannot read
        // again.
        this.context = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UriImageSource) {
            return this.uri.equals(((UriImageSource) obj).uri);
        }
        // Objects of other types fall back to identity comparison and so never equal an
        // UriImageSource. hashCode uses the same uri, which keeps it consistent with equals.
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }
}
