package app.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only the allowed characters into a text field (the add-card screen's card number and
 * expiry fields take digits and their separators); every character passes while none are set.
 */
public final class CharFilter implements InputFilter {
    public String allowedChars;

    public void setAllowedChars(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    /** Drops the characters that are not allowed; null keeps the typed text as it is. */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (allowedChars == null) {
            return null;
        }
        StringBuilder kept = new StringBuilder(end - start);
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (allowedChars.indexOf(c) >= 0) {
                kept.append(c);
            } else {
                dropped = true;
            }
        }
        return dropped ? kept : null;
    }
}
