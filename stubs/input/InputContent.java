// Stand-in for androidx.core's InputContentInfoCompat implementation (InputContentInfoCompatImpl, private in the library): the content an IME commits.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    Uri contentUri();

    ClipDescription description();

    Uri linkUri();

    /** The platform InputContentInfo (API 25+), or null below API 25. */
    Object unwrap();

    /** Takes the read permission on contentUri for the receiving app. */
    void requestPermission();

    void releasePermission();
}
