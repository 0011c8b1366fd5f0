package app.patterns;

import android.os.Build;
import android.util.Patterns;

import java.util.regex.Pattern;

import app.payment3.AccountInfo;
import app.payment3.EntityId;

/**
 * The e-mail address pattern and the body of the support e-mail the contacts screen composes.
 */
public final class EmailPatterns {
    /** What an e-mail address looks like. */
    public static final Pattern pattern = Patterns.EMAIL_ADDRESS;

    private EmailPatterns() {
    }

    /**
     * The lines support reads first: who writes (when known), the profile and company ids,
     * where the passenger is, and the device. Lines with nothing to show are left out.
     */
    public static String buildBody(AccountInfo accountInfo, EntityId profileId, EntityId companyId, String countryCode, String city) {
        StringBuilder body = new StringBuilder("\n\n\n");
        if (accountInfo != null) {
            appendLine(body, "Name", accountInfo.fullName);
            appendLine(body, "Phone", accountInfo.phone);
            appendLine(body, "Email", accountInfo.email);
        }
        appendLine(body, "Order", profileId != null ? profileId.toString() : null);
        appendLine(body, "Cancelled order", companyId != null ? companyId.toString() : null);
        appendLine(body, "Country", countryCode);
        appendLine(body, "City", city);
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
