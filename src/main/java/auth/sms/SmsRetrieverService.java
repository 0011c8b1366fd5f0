package auth.sms;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Minimal IInterface that only holds the binder it was built with and returns it from asBinder.
 */
public final class SmsRetrieverService implements IInterface {
    public final IBinder binder;

    public SmsRetrieverService(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

}
