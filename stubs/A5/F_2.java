// Stand-in for FIAM's InAppMessageStreamManager (firebase-inappmessaging internals, not served): what a campaign fetch reads.
package A5;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import io.reactivex.rxjava3.functions.Consumer;
import javax.inject.Provider;

public final class F_2 {
    /** Whether automatic data collection is on. */
    public final DataCollection n;
    /** Takes each fetched response (the analytics events manager's step). */
    public final Consumer<Object> j;
    /** Takes each fetched response (the test device helper's step). */
    public final Consumer<Object> k;
    public final ApiClient e;
    /** The campaigns fetched last. */
    public volatile Object m;

    public F_2(DataCollection n, Consumer<Object> j, Consumer<Object> k, ApiClient e) {
        this.n = n;
        this.j = j;
        this.k = k;
        this.e = e;
    }

    public interface DataCollection {
        boolean a();
    }

    /** The service client: its gRPC client (a), app (b), context (c) and security provider installer (e). */
    public static final class ApiClient {
        public final Provider<Object> a;
        public final FirebaseApp b;
        public final Context c;
        public final Installer e;

        public ApiClient(Provider<Object> a, FirebaseApp b, Context c, Installer e) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.e = e;
        }
    }

    /** Installs the security provider for the context a. */
    public static final class Installer {
        public final Context a;

        public Installer(Context a) {
            this.a = a;
        }
    }
}
