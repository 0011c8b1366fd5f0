package app.account.flow;

import app.widget.CodeEditBinding;
import app.widget.ImageDataWidget;
import app.widget.TextFieldWidget;
import app.widget.TextViewWidget;
import app.widget.TextValueView;
import app.widget.ViewWidget;

import ui.contract.ValueView;

import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;

import app.actions.VerificationAction;
import app.actions.VerificationActionType;


import java.util.function.Function;

import app.recaptcha.CaptchaToken;
import app.recyclerlist.DocumentsAdapterConfig;
import pix.PixDetailsHost;
import registrationform.DocumentTypeItem;
import userinfo.UserInfoHost;

/**
 * One Function class serving many roles, chosen by the selector index fixed at construction; each
 * index names a single field read or mapping.
 */
public final class ModelSelector implements Function {
    /**
     * Values 0 to 28 pick a case below; any other value falls to the default, which reads the user
     * info title view.
     */
    public final int selector;

    public ModelSelector(int i43) {
        this.selector = i43;
    }

    @Override
    public final Function andThen(Function function) {
        int i43 = this.selector;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        Object obj2;

        // Each case casts the argument to the host type its index expects, so passing the wrong
        // kind of object throws ClassCastException.
        switch (this.selector) {
            // Indices 0 to 2 are the code entry screen bindings used by
            // AccountPresenter.createView for the phone, code input and error views.
            case 0:
                obj2 = ((IdentityCodeActivity) ((AccountView) obj)).phoneView.getValue();
                return (ValueView) obj2;

            case 1:
                obj2 = ((IdentityCodeActivity) ((AccountView) obj)).codeInput.getValue();
                return (CodeEditBinding) obj2;

            case 2:
                obj2 = ((IdentityCodeActivity) ((AccountView) obj)).errorView.getValue();
                return (TextViewWidget) obj2;

            // Indices 3 and 4 turn typed dialog text into an input event; AccountPresenter uses 3
            // for the current password prompt and 4 for the merge password prompt.
            case 3: {
                String s = (String) obj;
                return new VerificationAction(VerificationActionType.INPUT_CURRENT_PASSWORD, s);
            }

            case 4: {
                String s = (String) obj;
                return new VerificationAction(VerificationActionType.INPUT_MERGE_PASSWORD, s);
            }

            // Indices 5 to 14 read the widgets of the Pix details screen.
            case 5:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).headerText.getValue();
                return (TextViewWidget) obj2;

            case 6:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).copyButton.getValue();
                return (TextValueView) obj2;

            case 7:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).qrImage.getValue();
                return (ImageDataWidget) obj2;

            case 8:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).amountField.getValue();
                return (TextFieldWidget) obj2;

            case 9:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).doneButton.getValue();
                return (TextValueView) obj2;

            case 10:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).footerText.getValue();
                return (TextViewWidget) obj2;

            case 11:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).documentsConfig.getValue();
                return (DocumentsAdapterConfig) obj2;

            case 12:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).nameField.getValue();
                return (TextFieldWidget) obj2;

            case 13:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).documentField.getValue();
                return (TextFieldWidget) obj2;

            case 14:
                obj2 = ((PixDetailsActivity) ((PixDetailsHost) obj)).bankField.getValue();
                return (TextFieldWidget) obj2;

            // Maps a list item to its value instead of reading a screen field.
            case 15:
                return ((DocumentTypeItem) obj).documentType;

            case 16:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).phoneField.getValue();
                return (TextFieldWidget) obj2;

            // Indices 17 to 19 and 22 to 24 pull one part of the grouped value held by the name
            // and email groups.
            case 17:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).nameGroup.getValue()).first;

            case 18:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).nameGroup.getValue()).second;

            case 19:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).nameGroup.getValue()).third;

            case 20:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).nameField.getValue();
                return (TextFieldWidget) obj2;

            case 21:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).emailField.getValue();
                return (TextFieldWidget) obj2;

            case 22:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).emailGroup.getValue()).first;

            case 23:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).emailGroup.getValue()).second;

            case 24:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).emailGroup.getValue()).third;

            case 25:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).photoView.getValue();
                return (ViewWidget) obj2;

            case 26:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).saveButton.getValue();
                return (TextValueView) obj2;

            case 27:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).skipButton.getValue();
                return (TextValueView) obj2;

            // Identity mapping: the host is returned unchanged.
            case 28:
                return (UserInfoHost) obj;

            default:
                obj2 = ((UserInfoActivity) ((UserInfoHost) obj)).titleView.getValue();
                return (TextViewWidget) obj2;
        }
    }

    public final Function compose(Function function) {
        int i43 = this.selector;
        return Function.super.compose(function);
    }
}
