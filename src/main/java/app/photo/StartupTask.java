package app.photo;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import app.logging.Logger3;

import h.A_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several startup jobs chosen by action: 0 cleans the cache, 1 queues action 2 on a
 * background thread, 2 runs its call, and any other value hands locales to the system.
 */
public final class StartupTask implements Runnable{

    public final int action;
    public final Context context;

    public StartupTask(final Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (action) {
            case 0:
                // Removes leftover temporary photos from the cache directory.
                Logger3 log = FileUtils.log;
                // Any failure is logged and swallowed, so cleanup never stops startup.
                try {
                    final File dir = context.getCacheDir();
                    FileUtils.deleteTempFilesIn(dir);
                } catch (Exception e) {
                    FileUtils.log.error("Error on deleting file"
                            + " from cache by pattern: " + "TMP_PHOTO_", e);
                }
                return;

            case 1:
                // Runs action 2 on a single background thread.
                ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 0L,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                exec.execute(new StartupTask(context, 2));
                return;

            case 2:
                Y0.e_2.s(context, new X0.c_2(0), Y0.e_2.a, false);
                return;

            default:
                // On Android 13+ hands the locales stored by the app over to the system once.
                if (Build.VERSION.SDK_INT >= 33) {
                    final ComponentName compName =
                            new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The component's enabled state marks that the locales were already handed
                    // over. It is enabled at the end, so this block runs only while the component
                    // is still not enabled.
                    if (context.getPackageManager().getComponentEnabledSetting(compName)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        m0.k_2 appRemLocales;
                        if (m0.b_2.a()) {
                            S.g_2 activities = h.o_2.i_2;
                            m0.k_2 dummyLocales = m0.k_2.b;
                            Object manager = null;
                            S.b_2 delegates = new S.b_2(activities);
                            // Entries whose weak references are already cleared are skipped. The
                            // first live context found supplies the locale manager.
                            while (delegates.hasNext()) {
                                WeakReference activityRef = (WeakReference) delegates.next();
                                h.o_2 act = (h.o_2) activityRef.get();
                                if (act != null) {
                                    Context ctx = ((A_2) act).X;
                                    if (ctx != null) {
                                        manager = ctx.getSystemService("locale");
                                        break;
                                    }
                                }
                            }

                            if (manager != null) {
                                LocaleList locales = h.n_2.a(manager);
                                appRemLocales = new m0.k_2(new m0.o_2(locales));
                            } else {
                                appRemLocales = dummyLocales;
                            }
                        } else {
                            appRemLocales = h.o_2.c;
                            if (appRemLocales == null) {
                                appRemLocales = m0.k_2.b;
                            }
                        }

                        // Stored locales go to the system only when it has none of its own for the
                        // app, so system settings are never overwritten.
                        if (appRemLocales.a.isEmpty()) {
                            String serialized = l2.c_2.x(context);
                            Object manager = context.getSystemService("locale");
                            if (manager != null) {
                                h.n_2.b(manager, h.m_2.a(serialized));
                            }
                        }

                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        context.getPackageManager().setComponentEnabledSetting(compName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }

                // Set on every path, whether or not the migration ran.
                h.o_2.f = true;
        }
    }
}
