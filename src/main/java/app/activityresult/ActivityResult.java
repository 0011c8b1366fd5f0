/*
 * Pairs a result code with an optional Intent and lets the pair travel through a Parcel. The
 * Parcel constructor reads in the same order that writeToParcel writes: the code, then a 0/1
 * presence flag, then the Intent only when the flag is 1. The two methods must therefore change
 * together.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelCreator;

public final class ActivityResult implements Parcelable {
    @NonNull
    public static final Creator<ActivityResult> CREATOR = new ParcelCreator(17);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        Intent intent;
        // A flag of 0 means no Intent was written; any other value means an Intent follows.
        if (parcel.readInt() == 0) {
            intent = null;
        } else {
            intent = (Intent) Intent.CREATOR.createFromParcel(parcel);
        }

        this.data = intent;
    }

    public ActivityResult(Intent intent, int resultCode) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        int code = this.resultCode;
        String codeName;
        // Only -1 and 0 get names here; any other code prints as its number, e.g. 5 prints as 5.
        if (code != -1) {
            if (code != 0) {
                codeName = String.valueOf(code);
            } else {
                codeName = "RESULT_CANCELED";
            }
        } else {
            codeName = "RESULT_OK";
        }

        return "ActivityResult{resultCode=" + codeName + ", data=" + this.data + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int hasData = 1;
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        if (intent == null) {
            hasData = 0;
        }

        parcel.writeInt(hasData);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }

    }
}
