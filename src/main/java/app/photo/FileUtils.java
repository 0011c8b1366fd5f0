/*
 * Deletes files, either the one behind a uri or the temporary photo files in a directory tree, and
 * logs failures to delete rather than returning them.
 */
package app.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.logging.Logger;

import java.io.File;

public abstract class FileUtils {

    public static final Logger log = Logger.forClass(FileUtils.class);


    /** Deletes the file behind the uri if the uri contains the pattern, falling back to the content resolver. */
    public static void deleteMatchingUri(Context context, Uri uri, String pattern) {
        String uriString = uri.toString();
        if (uriString.contains(pattern)) {
            // Tries a plain file delete on the uri path first. Only if that fails does it ask the
            // content resolver, and any error from the resolver is logged.
            File file = new File(uri.getPath());
            if (!file.delete()) {
                ContentResolver contentResolver = context.getContentResolver();

                try {
                    contentResolver.delete(uri, null, null);
                } catch(Throwable e) {
                    log.logError("Error on delete file.", e);
                }
            }

        }
    }

    /** Recursively deletes temporary photo files below the given file. */
    public static void deleteTempFilesIn(File dir){
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                deleteTempFilesIn(new File(dir, child));
            }

        }
        // The pattern is matched against the whole path, so a file inside a directory whose name
        // contains TMP_PHOTO_ is deleted too. Directories themselves are never deleted, because
        // only plain files pass this check.
        if (dir != null && dir.isFile() && dir.getPath().contains("TMP_PHOTO_")) {
            if (!dir.delete()) {
                log.report(new UnknownError("Error on deleting file from dir by pattern: TMP_PHOTO_"));
            }
        }
    }
}
