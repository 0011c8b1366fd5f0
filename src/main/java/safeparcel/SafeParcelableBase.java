package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the parcelables that write themselves in the safe-parcel layout (a header, then fields
 * by id). The constructor's argument is the describeContents value, which is always 0 here.
 */
public abstract class SafeParcelableBase extends AbstractSafeParcelable {

    protected SafeParcelableBase(int contentsDescription) {
        if (contentsDescription != 0) {
            throw new IllegalArgumentException("safe parcelables describe no special contents");
        }
    }
}
