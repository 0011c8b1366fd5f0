package formatting;

import android.graphics.Rect;
import android.util.Size;

import app.payment3.CardBrand;
import app.taxi.form.FormStateHolder;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Static helpers of the payment screens: the current value of a form field, the icon key of a
 * card brand, loading a set of constants, and reporting an error nobody handles.
 */
public final class PaymentFormatter {
    private PaymentFormatter() {
    }

    /**
     * The value the form field holds now, null before its first update.
     */
    public static Object valueOf(Object field) {
        if (!(field instanceof FormStateHolder)) {
            throw new IllegalArgumentException("Not a form field: " + field);
        }
        return ((FormStateHolder) field).value;
    }

    public static Object currentValue(Object field) {
        return valueOf(field);
    }

    public static Object resolve(Object field) {
        return valueOf(field);
    }

    public static Object unwrap(Object field) {
        return valueOf(field);
    }

    /**
     * As valueOf, but a field with no value yet throws NullPointerException.
     */
    public static Object requireValue(Object field) {
        return Objects.requireNonNull(valueOf(field), "The form field has no value yet");
    }

    /**
     * The icon key of a card brand, "PAYMENT_VISA" for instance; an unknown brand gives the
     * generic "PAYMENT_CARD".
     */
    public static String iconKey(CardBrand brand) {
        return brand == null ? "PAYMENT_CARD" : "PAYMENT_" + brand.name();
    }

    public static String iconName(CardBrand brand) {
        return iconKey(brand);
    }

    public static String formatCard(CardBrand brand) {
        return iconKey(brand);
    }

    public static String format(CardBrand brand) {
        return iconKey(brand);
    }

    /**
     * Calls the loader once and returns what it gives; a loader that gives null or fails throws.
     */
    @SuppressWarnings("unchecked")
    public static <T> T load(Callable loader) {
        Object value;
        try {
            value = loader.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return (T) Objects.requireNonNull(value, "The constants loader returned null");
    }

    /**
     * Hands an error that no subscriber can take to RxJava's global error handler.
     */
    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /**
     * The card finder's rectangle, given in the coordinates of the preview, in the coordinates of
     * an image of the preview that has the given size: a finder over the middle half of the
     * preview covers the middle half of the image.
     */
    public static Rect projectRegion(Rect previewBounds, Rect cardFinder, Size imageSize) {
        float scaleX = imageSize.getWidth() / (float) previewBounds.width();
        float scaleY = imageSize.getHeight() / (float) previewBounds.height();
        return new Rect(
                Math.round((cardFinder.left - previewBounds.left) * scaleX),
                Math.round((cardFinder.top - previewBounds.top) * scaleY),
                Math.round((cardFinder.right - previewBounds.left) * scaleX),
                Math.round((cardFinder.bottom - previewBounds.top) * scaleY));
    }
}
