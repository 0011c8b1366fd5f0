package app.checkout;

import app.notify.ViewContext;
import app.screen.ScreenFeature;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

/**
 * A screen that shows one piece of content given to it with put: kind 0 an image (the image
 * viewer, ScreenFeature mode 4), kind 1 a web page (the web page flow, ScreenFeature mode 1). Its
 * back button closes it; a link opened on the web page goes to the browser.
 */
public final class ContentScreen extends BasePresenter {
    public final int kind;

    public ContentScreen(ViewContext viewContext, int kind) {
        super(ConstructorArgs.keep(kind, viewContext));
        this.kind = kind;
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        // Runs from the base constructor: the kind comes from what the constructor kept.
        int kind = ConstructorArgs.take(this.kind);
        return new ScreenFeature(dependencies, kind == 0 ? 4 : 1);
    }

    @Override
    public final void onStateEvent(EnumValueBase event) {
        // Both flows send EXIT from their back button.
        if (event.kind != null && "EXIT".equals(event.kind.name())) {
            close();
        } else if (event.kind == webpage.WebPageUiEvent.OPEN_URL) {
            // A link the page leaves for: the view opens it in the browser (UrlAction 1).
            put(app.state3.UrlAction.OPEN_URL_EXTERNAL, event.value);
        }
    }
}
