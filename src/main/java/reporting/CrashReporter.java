package reporting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * The crash reporter's state that the app reads at startup (Crashlytics isn't served; see the
 * stand-in FirebaseCrashlytics): its settings and the crash collection consent. One instance for
 * the default Firebase app, made on first use.
 */
public final class CrashReporter {
    private static CrashReporter instance;

    public final Settings settings;

    private CrashReporter(Context context) {
        this.settings = new Settings(context);
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public static final class Settings {
        /** Set for a debuggable build of the app. */
        public final boolean debugEnabled;
        public final Consent consent;

        Settings(Context context) {
            this.debugEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            this.consent = new Consent(context);
        }
    }

    /**
     * Whether crash reports may be collected: a choice stored in the preferences wins, then the
     * manifest's meta-data, then Firebase's data collection default. task completes while
     * collection is on, so work that waits for consent can wait on it.
     */
    public static final class Consent {
        static final String KEY = "firebase_crashlytics_collection_enabled";

        public final Object preferences;
        public final Object lock = new Object();
        public boolean fromManifest;
        public Boolean enabledOverride;
        public Object task = new TaskCompletionSource<Object>();
        public boolean taskResolved;

        Consent(Context context) {
            SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
            this.preferences = prefs;
            if (prefs.contains(KEY)) {
                this.enabledOverride = prefs.getBoolean(KEY, true);
            } else {
                this.enabledOverride = readManifestFlag(context);
                this.fromManifest = this.enabledOverride != null;
            }
            synchronized (lock) {
                if (isCollectionEnabled()) {
                    ((TaskCompletionSource<Object>) task).trySetResult(null);
                    taskResolved = true;
                }
            }
        }

        private static Boolean readManifestFlag(Context context) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle metaData = info != null ? info.metaData : null;
                    if (metaData != null && metaData.containsKey(KEY)) {
                        return metaData.getBoolean(KEY);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // No meta-data to read: Firebase's default decides.
            }
            return null;
        }

        public synchronized boolean isCollectionEnabled() {
            Boolean override = this.enabledOverride;
            return override != null ? override : FirebaseApp.getInstance().isDataCollectionDefaultEnabled();
        }
    }
}
