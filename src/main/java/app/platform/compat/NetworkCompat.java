/*
 * Static one-call wrappers over platform APIs. They cover HTML-to-Spanned parsing, half-closing a
 * SocketChannel, and building a comparator-ordered PriorityQueue. They also create, check or clear
 * SNI host names for TLS parameters. Each method forwards its arguments and passes the platform
 * result or exception back unchanged.
 */
package app.platform.compat;

import android.text.Html;
import android.text.Spanned;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.util.Comparator;
import java.util.PriorityQueue;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;

public abstract class NetworkCompat {
    public static Spanned htmlToSpanned(String html) {
        return Html.fromHtml(html, 0);
    }

    public static void shutdownInput(SocketChannel ch) throws IOException {
        ch.shutdownInput();
    }

    public static Spanned htmlToSpannedDefault(String html) {
        // Flag 63 sets all six FROM_HTML_SEPARATOR_LINE_BREAK flags (FROM_HTML_MODE_COMPACT),
        // while htmlToSpanned passes 0 (FROM_HTML_MODE_LEGACY).
        return Html.fromHtml(html, 63);
    }

    public static PriorityQueue newPriorityQueue(Comparator cmp) {
        return new PriorityQueue(cmp);
    }

    public static SNIHostName newSniHostName(String h) {
        return new SNIHostName(h);
    }

    public static SNIHostName newSniHostNameFromBytes(byte[] b) {
        return new SNIHostName(b);
    }

    public static void noOpPlaceholder() {
    }

    public static void validateSniHostName(String name) {
        new SNIHostName(name);
    }

    public static void shutdownOutput(SocketChannel ch) throws IOException {
        ch.shutdownOutput();
    }

    public static void clearServerNames(SSLParameters params) {
        params.setServerNames(null);
    }
}
