/*
 * Runs one of several startup jobs chosen by the action code. Code 0 deletes leftover temporary
 * photos from the cache directory, code 1 hands action 2 to a background thread, code 2 writes the
 * app profile through ProfileInstaller, and any other value copies the app's stored locales to the
 * system. Actions 1 and 2 work together so that profile writing stays off the calling thread.
 */
package app.photo;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.app.LocaleManager;
import android.os.LocaleList;
import android.util.Xml;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.profileinstaller.ProfileInstaller;

import app.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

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
                Logger log = FileUtils.log;
                // Any exception during cleanup is logged, so startup carries on.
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
                // With a core size of zero the pool still starts one worker for its first task.
                // The zero keep-alive lets that thread end as soon as the queue is empty.
                exec.execute(new StartupTask(context, 2));
                return;

            case 2:
                ProfileInstaller.writeProfile(context);
                return;

            default:
                // On Android 13+ hands the locales stored by the app over to the system once.
                if (Build.VERSION.SDK_INT >= 33) {
                    final ComponentName compName =
                            new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of AppCompat's locales service acts as a done-once flag.
                    // It is enabled at the end whatever happened inside, so later runs skip this
                    // block.
                    if (context.getPackageManager().getComponentEnabledSetting(compName)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // The locales the system holds for the app, asked of the locale manager
                        // directly so no live activity is needed.
                        Object localeService = context.getSystemService("locale");
                        // A missing locale service is treated as holding no locales.
                        LocaleListCompat appRemLocales = localeService != null
                                ? LocaleListCompat.wrap(((LocaleManager) localeService).getApplicationLocales())
                                : LocaleListCompat.getEmptyLocaleList();

                        // Stored locales are applied only when the system holds none, so a choice
                        // already made through the system is kept.
                        if (appRemLocales.isEmpty()) {
                            String serialized = readStoredLocales(context);
                            Object manager = context.getSystemService("locale");
                            if (manager != null) {
                                ((LocaleManager) manager).setApplicationLocales(LocaleList.forLanguageTags(serialized));
                            }
                        }

                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        context.getPackageManager().setComponentEnabledSetting(compName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
        }
    }

    /**
     * The language tags AppCompat stored for the app (its locales record file), or "" when none are
     * stored or the record can't be read.
     */
    static String readStoredLocales(Context context) {
        // Try-with-resources closes the stream. A missing file throws FileNotFoundException, which
        // is an IOException, so it ends in the catch and yields an empty string.
        try (FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                // Only the first locales element counts. If none is found, the loop runs to the
                // end of the document and falls through to the empty result.
                if (parser.getEventType() == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags == null ? "" : tags;
                }
            }
        } catch (IOException | XmlPullParserException e) {
            FileUtils.log.warn("Stored app locales can't be read", e);
        }
        return "";
    }
}
