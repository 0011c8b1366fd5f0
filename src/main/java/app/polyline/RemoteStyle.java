/*
 * Wraps a binder as a parcelable style texture: the constructor turns the IBinder into an
 * IObjectWrapper held in a RemoteHandle, and writeToParcel writes that wrapper's binder back as
 * field 2. StrokeStyle keeps one of these as its texture.
 */
package app.polyline;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.rx.DisposableUtils;
import com.google.android.gms.dynamic.IObjectWrapper;
import safeparcel.SafeParcelableBase;

import app.maps.util.RemoteHandle;

public final class RemoteStyle extends SafeParcelableBase
{

    @NonNull
    public static final Parcelable.Creator<RemoteStyle> CREATOR = new ModelCreator(21);

    public final RemoteHandle remoteHandle;

    public RemoteStyle(IBinder iBinder)
    {
        super(0);
        this.remoteHandle = new RemoteHandle(IObjectWrapper.Stub.asInterface(iBinder), 1);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        int headerStart = DisposableUtils.beginObjectHeader(parcel, 20293);
        // The binder comes from the wrapped interface, not the IBinder first passed in.
        DisposableUtils.writeBinder(parcel, 2, this.remoteHandle.value.asBinder());
        DisposableUtils.finishObjectHeader(parcel, headerStart);
    }
}
