package views;

import android.app.Activity;

import app.widget.ViewField;

import app.ui.screen.ChipGroupPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

import widgets.ActionRow;
import widgets.TextElement;
import widgets.TextRow;

/**
 * The main screen's sheet as its presenter fills it: title, subtitle, the hint row, the payment
 * list and the add-card row, each found by its tag in the activity the screen is attached to.
 */
public final class ScreenView extends BaseScreen {
    public final TextElement titleView;
    public final TextElement subtitleView;
    public final TextRow hintView;
    public final ChipGroupPresenter listView;
    public final ActionRow addCardView;

    public ScreenView(ViewListenerRegistry registry) {
        super(registry);
        this.titleView = new TextElement(this, activity -> sheetView(activity, "titleView"));
        this.subtitleView = new TextElement(this, activity -> sheetView(activity, "subtitleView"));
        this.hintView = new TextRow(this, activity -> sheetView(activity, "hintView"));
        this.listView = new ChipGroupPresenter(this, activity -> sheetView(activity, "listView"));
        this.addCardView = new ActionRow(this, activity -> sheetView(activity, "addCardView"));
    }

    /** The activity's view tagged tag, as the widget the sheet's presenters drive. */
    static ViewField sheetView(Object activity, String tag) {
        return new ViewField(((Activity) activity).getWindow().getDecorView().findViewWithTag(tag));
    }
}
