// Stand-in for Play services' verifyWithRecaptcha api call (play-services-safetynet internals; no Play services here): once run, it answers that the API is not connected.
package z3;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class e_2 implements Runnable {
    public final ApiClient.ApiManager manager;
    private f3.u_2 callback;
    private boolean done;
    private a_2 result;
    private Exception failure;

    public e_2(ApiClient.ApiManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        f3.u_2 target;
        synchronized (this) {
            failure = new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED));
            done = true;
            target = callback;
        }
        if (target != null) {
            target.onResult(result, failure);
        }
    }

    /** Sets where the result goes; a result already there goes at once. */
    public void S(f3.u_2 callback) {
        boolean deliver;
        synchronized (this) {
            this.callback = callback;
            deliver = done;
        }
        if (deliver) {
            callback.onResult(result, failure);
        }
    }
}
