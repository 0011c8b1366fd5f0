/*
 * Wraps a profile document with its input state flags and checks an entered value against the
 * document's regular expression.
 */
package app.profile2;

import java.util.regex.Pattern;

import app.payment3.ContentType;
import app.payment3.ProfileDocument;
import app.util4.CollectionUtils;

public final class PendingItem {
    public ProfileDocument document;
    public String pattern;
    public boolean processing;
    public boolean valid;
    public boolean wrongValue;

    public PendingItem(ProfileDocument profileDocument) {
        this.document = profileDocument;
    }

    /**
     * Only a TEXT document that has a pattern is tested, and only against a non-null value;
     * anything else passes. The pattern is read from the document, not from the pattern field, and
     * is compiled on each call. matches needs the whole value to match, so \d{4} accepts 1234 but
     * not 12345.
     */
    public final boolean check(String str) {
        String value = CollectionUtils.emptyToNull(str);
        ProfileDocument profileDocument = this.document;
        if (profileDocument.type == ContentType.TEXT && value != null) {
            String regex = profileDocument.pattern;
            if (regex != null) {
                return Pattern.compile(regex).matcher(value).matches();
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfileDocumentWrapper{document=");
        sb.append(this.document);
        sb.append(", processing=");
        sb.append(this.processing);
        sb.append(", wrongValue=");
        sb.append(this.wrongValue);
        sb.append("}");
        return sb.toString();
    }
}
