// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (private in the library): builds received content before API 31.
package viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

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
        ContentInfo info = new ContentInfo.Builder(clip, source).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build();
        return new ContentPayload(new ValueHolder(info));
    }
}
