package widgets;

import android.webkit.WebView;

import java.util.function.Function;

import app.ui.screen.ViewPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import node.ViewNode;
import webview.WebPageContent;

/**
 * The web page screen's content: a page accepted into data is loaded in the web view that
 * viewFactory finds in the attached screen (a null page loads nothing).
 */
public final class ContentPresenter extends ViewPresenter {
    public final Consumer data;
    public WebPageContent page;

    public ContentPresenter(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.data = value -> {
            this.page = (WebPageContent) value;
            if (this.view != null) {
                load((WebView) this.view);
            }
        };
    }

    @Override
    public final void setValue(Object view) {
        super.setValue(view);
        load((WebView) view);
    }

    private void load(WebView webView) {
        if (this.page != null) {
            webView.loadUrl(this.page.url);
        }
    }
}
