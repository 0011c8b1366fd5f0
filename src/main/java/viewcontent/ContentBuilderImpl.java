// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (private in the library): builds received content before API 31.
package viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import app.wrapper3.ValueHolder;

import viewcompat.ContentInfoBuilder;
import viewcompat.ContentPayload;

public final class ContentBuilderImpl implements ContentInfoBuilder {
    public ClipData clip;
    public int source;
    public int flags;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void setImageUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build2() {
        // The platform's ContentInfo is absent before API 31, so the holder keeps this builder's
        // fields (kind 6, as the platform form).
        return new ContentPayload(new ValueHolder(this, 6));
    }
}
