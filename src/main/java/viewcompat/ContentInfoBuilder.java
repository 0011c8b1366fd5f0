package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content a view receives (a clip with its source, link and extras); OptionalHolder
 * kind 12 builds it over the platform's ContentInfo.Builder.
 */
public interface ContentInfoBuilder {
    void setSource(int source);

    /** The link the content came from. */
    void setImageUri(Uri uri);

    void setExtras(Bundle extras);

    ContentPayload build2();
}
