package app.polyline;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.maps.util.RemoteHandle;

public final class RemoteStyle extends g3.a_2
{

    @NonNull
    public static final Parcelable.Creator<RemoteStyle> CREATOR = new E3.d_2(21);

    public final RemoteHandle remoteHandle;

    public RemoteStyle(IBinder iBinder)
    {
        super(0);
        this.remoteHandle = new RemoteHandle(p3.c_2.L(iBinder), 1);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int headerStart = j2.o_2.H(parcel, 20293);
        j2.o_2.z(parcel, 2, this.remoteHandle.value.asBinder());
        j2.o_2.I(parcel, headerStart);
    }
}
