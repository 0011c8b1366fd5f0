package widgets;

import java.util.function.Function;

import app.push4.WebRequestValue;
import app.ui.screen.ViewPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import node.ViewNode;
import ui.contract.ValueControl;

/**
 * The web page screen's content: a page request accepted into data is loaded by the page loader
 * that viewFactory finds in the attached screen (a null request loads nothing).
 */
public final class ContentPresenter extends ViewPresenter {
    public final Consumer data;
    public WebRequestValue page;

    public ContentPresenter(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.data = value -> {
            this.page = (WebRequestValue) value;
            if (this.view != null) {
                load((ValueControl) this.view);
            }
        };
    }

    @Override
    public final void setValue(Object view) {
        super.setValue(view);
        load((ValueControl) view);
    }

    private void load(ValueControl loader) {
        if (this.page != null) {
            loader.setValue(this.page);
        }
    }
}
