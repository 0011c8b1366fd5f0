package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text the passenger asks for (the company's phone on the order details screen) to the
 * system clipboard as plain text.
 */
public final class CodeRepository {
    public final Context context;

    public CodeRepository(Context context) {
        this.context = context;
    }

    /** A null text is copied as an empty clip. */
    public final void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
