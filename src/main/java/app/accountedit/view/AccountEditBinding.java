package app.accountedit.view;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * The presenters of the account edit screen (the Pix account's holder details); AccountEditView
 * assigns every field over the Pix details page's views.
 */
public final class AccountEditBinding extends ScreenPresenter {
    public SubSimplePresenter header;
    public SubSimplePresenter titleText;
    public TextFieldPresenter phoneField;
    public SubPresenterFactory documentTypeTitle;
    public ScreenPresenterFactory descriptionText;
    public DocumentTypeSelector documentTypeSelector;
    public TextFieldPresenter documentField;
    public TextFieldPresenter nameField;
    public TextFieldPresenter emailField;
    public ScreenPresenterFactory continueButton;

    public AccountEditBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
