// Stand-in for facebook-core's RemoteServiceWrapper service lookup (Facebook SDK on-device processing internals; its cache and lookup are private in the served 17.0.0).
package analytics.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.internal.FacebookSignatureValidator;

public final class ServiceResolver {
    public static final ServiceResolver INSTANCE = new ServiceResolver();

    /** Whether the remote receiver service was found; null until the first lookup. */
    public static Boolean cachedResult;

    private static final String RECEIVER_SERVICE_ACTION = "ReceiverService";
    private static final String[] RECEIVER_PACKAGES = {"com.facebook.katana", "com.facebook.wakizashi"};

    private ServiceResolver() {
    }

    /**
     * The intent of the Facebook app's receiver service, when one of its packages offers the
     * service and carries a valid signature; null otherwise.
     */
    public Intent resolveService(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        for (String packageName : RECEIVER_PACKAGES) {
            Intent intent = new Intent(RECEIVER_SERVICE_ACTION).setPackage(packageName);
            if (packageManager.resolveService(intent, 0) != null
                    && FacebookSignatureValidator.validateSignature(context, packageName)) {
                return intent;
            }
        }
        return null;
    }
}
