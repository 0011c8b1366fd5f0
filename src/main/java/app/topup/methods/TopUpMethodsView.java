package app.topup.methods;

import android.app.Activity;

import app.ui.screen.BoundProperty;
import app.ui.screen.ButtonPresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import app.widget.TextViewWidget;
import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;

/**
 * Screen model of the list of top-up methods (TopUpFeature variant 4); back and close both leave.
 */
public final class TopUpMethodsView extends ScreenPresenter {

    public ButtonPresenter backButton;

    public ButtonPresenter closeButton;

    public ItemListPresenter methodList;

    /** methodList again, under the name TopUpMethodsPresenter sets the rows' binder by (variant 4 assigns both). */
    public ItemListPresenter methodsList;

    /** The list's title (the screen's title view), as TopUpMethodsPresenter sets it. */
    public final TextPresenter titleText = new TextPresenter(this, host -> new TextViewWidget((Activity) host, R.id.title));

    /** titleText's text property, under the name TopUpMethodsPresenter updates it by. */
    public final BoundProperty titleLabel = titleText.textProperty;

    public TopUpMethodsView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
