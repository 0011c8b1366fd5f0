// Stand-in for emoji2's DefaultGlyphChecker (androidx.emoji2, package-private in the served release): checks with a 10px text paint whether the system font draws an emoji.
package emoji;

import android.os.Build;
import android.text.TextPaint;

import androidx.core.graphics.PaintCompat;
import androidx.emoji2.text.EmojiCompat;

public class IndexedFunction implements EmojiCompat.GlyphChecker {
    /** One StringBuilder per thread, reused by each check. */
    public static final ThreadLocal stringBuilders = new ThreadLocal();

    public final TextPaint paint;

    public IndexedFunction() {
        paint = new TextPaint();
        paint.setTextSize(10.0F);
    }

    @Override
    public boolean hasGlyph(CharSequence charSequence, int start, int end, int sdkAdded) {
        // Below API 23 an emoji newer than the running platform can't be drawn.
        if (Build.VERSION.SDK_INT < 23 && sdkAdded > Build.VERSION.SDK_INT) {
            return false;
        }
        if (stringBuilders.get() == null) {
            stringBuilders.set(new StringBuilder());
        }
        StringBuilder builder = (StringBuilder) stringBuilders.get();
        builder.setLength(0);
        while (start < end) {
            builder.append(charSequence.charAt(start));
            start++;
        }
        return PaintCompat.hasGlyph(paint, builder.toString());
    }
}
