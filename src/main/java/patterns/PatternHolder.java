package patterns;

import android.os.Build;

import app.patterns.EmailPatterns;
import app.payment3.AccountInfo;
import app.payment3.EntityId;

import java.util.regex.Pattern;

/**
 * The e-mail address pattern and the details part of the support e-mail the cancel-order screen
 * composes (as app.patterns.EmailPatterns does for the contacts screen).
 */
public final class PatternHolder {
    /** What an e-mail address looks like. */
    public static final Pattern pattern = EmailPatterns.pattern;

    private PatternHolder() {
    }

    /**
     * The lines support reads first: who writes (when known), the profile and company ids,
     * the place the passenger was at (its title and subtitle), and the device. Lines with nothing
     * to show are left out.
     */
    public static String formatDetails(AccountInfo profile, EntityId profileId, EntityId companyId, String placeTitle, String placeSubtitle) {
        StringBuilder body = new StringBuilder("\n\n\n");
        if (profile != null) {
            appendLine(body, "Name", profile.fullName);
            appendLine(body, "Phone", profile.phone);
            appendLine(body, "Email", profile.email);
        }
        appendLine(body, "Order", profileId != null ? profileId.toString() : null);
        appendLine(body, "Cancelled order", companyId != null ? companyId.toString() : null);
        appendLine(body, "Place", placeTitle);
        appendLine(body, "Area", placeSubtitle);
        appendLine(body, "Device", Build.MANUFACTURER + " " + Build.MODEL);
        appendLine(body, "Android", Build.VERSION.RELEASE);
        return body.toString();
    }

    private static void appendLine(StringBuilder body, String label, String value) {
        if (value != null && !value.isEmpty()) {
            body.append(label).append(": ").append(value).append('\n');
        }
    }
}
