package dropoffedit;

import android.widget.TextView;

import app.ui.screen.TextPresenter;
import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;
import app.widget.TextViewWidget;
import app.widget.ViewField;

import presenter.BaseScreen;

import widgets.ButtonView;
import widgets.TextInputView;

/**
 * The drop-off edit screen's model (dropoffedit.DropoffEditView): its toolbar, header, the title
 * and details fields and the save button, found by id name in the hosting layout and handed to
 * their presenters as widgets.
 */
public final class DropoffEditBinding extends BaseScreen {
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> new ViewField(ViewFactory.findView(source, "dropoff_edit_toolbar")));
    public final TextPresenter header = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "dropoff_edit_header")));
    public final TextInputView titleField = new TextInputView(this, source -> new ViewField(ViewFactory.findView(source, "dropoff_edit_title")));
    public final TextInputView detailsField = new TextInputView(this, source -> new ViewField(ViewFactory.findView(source, "dropoff_edit_details")));
    public final ButtonView saveButton = new ButtonView(this, source -> new ViewField(ViewFactory.findView(source, "dropoff_edit_save_button")));

    public DropoffEditBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
