package webview;

/**
 * A web page to show: its title and address.
 */
public final class WebPageContent {
    public final String title;
    public final String url;

    public WebPageContent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
