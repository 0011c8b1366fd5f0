// Stand-in for the old Places SDK's request (not served): the parcelable a places call sends.
package app.remote;

import android.os.Parcelable;

public interface ParcelableData extends Parcelable {
}
