package delivery;

/**
 * A link the delivery order flow hands the home screen: the URL, whether it opens in the
 * browser, and otherwise the data the app posts with it when it opens the page itself.
 */
public final class LinkAction {
    public final String url;
    public final boolean openExternally;
    public final byte[] extras;

    public LinkAction(String url, boolean openExternally, byte[] extras) {
        this.url = url;
        this.openExternally = openExternally;
        this.extras = extras;
    }
}
