package views;

import android.view.View;

import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

import widgets.ActionRow;
import widgets.TextElement;
import widgets.TextRow;

/**
 * The main screen's sheet as its presenter fills it: title, subtitle, the hint row, the payment
 * list and the add-card row, each found in the sheet's view by its tag.
 */
public final class ScreenView extends BaseScreen {
    public final TextElement titleView;
    public final TextElement subtitleView;
    public final TextRow hintView;
    public final ChipGroupPresenter listView;
    public final ActionRow addCardView;

    public ScreenView(ViewListenerRegistry registry) {
        super(registry);
        this.titleView = new TextElement(this, view -> ((View) view).findViewWithTag("titleView"));
        this.subtitleView = new TextElement(this, view -> ((View) view).findViewWithTag("subtitleView"));
        this.hintView = new TextRow(this, view -> ((View) view).findViewWithTag("hintView"));
        this.listView = new ChipGroupPresenter(this, view -> ((View) view).findViewWithTag("listView"));
        this.addCardView = new ActionRow(this, view -> ((View) view).findViewWithTag("addCardView"));
    }
}
