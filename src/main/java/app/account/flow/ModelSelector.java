/*
 * Maps an input to a value chosen by selector, to bind presenters to widgets. Most cases cast the
 * input to a host interface and then to its activity and return a widget's current value, so an
 * input of another type throws ClassCastException. Cases 3 and 4 instead wrap a string in a
 * verification action, case 15 reads a DocumentTypeItem's type, and case 28 returns the input
 * itself.
 */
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

public final class ModelSelector implements Function {
    public final int selector;

    public ModelSelector(int selector) {
        this.selector = selector;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            // Cases 0 to 2 serve the account screen's phone, code input and error presenters.
            case 0:
                return (ValueView) ((IdentityCodeActivity) ((AccountView) obj)).phoneView.getValue();

            case 1:
                return (CodeEditBinding) ((IdentityCodeActivity) ((AccountView) obj)).codeInput.getValue();

            case 2:
                return (TextViewWidget) ((IdentityCodeActivity) ((AccountView) obj)).errorView.getValue();

            // Cases 3 and 4 turn the text entered in a password prompt into the action that
            // onEvent's prompts expect.
            case 3: {
                String s = (String) obj;
                return new VerificationAction(VerificationActionType.INPUT_CURRENT_PASSWORD, s);
            }

            case 4: {
                String s = (String) obj;
                return new VerificationAction(VerificationActionType.INPUT_MERGE_PASSWORD, s);
            }

            // Cases 5 to 14 read widgets from the activity behind the details host.
            case 5:
                return (TextViewWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).headerText.getValue();

            case 6:
                return (TextValueView) ((PixDetailsActivity) ((PixDetailsHost) obj)).copyButton.getValue();

            case 7:
                return (ImageDataWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).qrImage.getValue();

            case 8:
                return (TextFieldWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).amountField.getValue();

            case 9:
                return (TextValueView) ((PixDetailsActivity) ((PixDetailsHost) obj)).doneButton.getValue();

            case 10:
                return (TextViewWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).footerText.getValue();

            case 11:
                return (DocumentsAdapterConfig) ((PixDetailsActivity) ((PixDetailsHost) obj)).documentsConfig.getValue();

            case 12:
                return (TextFieldWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).nameField.getValue();

            case 13:
                return (TextFieldWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).documentField.getValue();

            case 14:
                return (TextFieldWidget) ((PixDetailsActivity) ((PixDetailsHost) obj)).bankField.getValue();

            case 15:
                // Case 15 takes a DocumentTypeItem directly, not a host.
                return ((DocumentTypeItem) obj).documentType;

            case 16:
                return (TextFieldWidget) ((UserInfoActivity) ((UserInfoHost) obj)).phoneField.getValue();

            case 17:
                // Cases 17 to 19 and 22 to 24 each return one of the three parts of the name or
                // email group's CaptchaToken value.
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).nameGroup.getValue()).first;

            case 18:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).nameGroup.getValue()).second;

            case 19:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).nameGroup.getValue()).third;

            case 20:
                return (TextFieldWidget) ((UserInfoActivity) ((UserInfoHost) obj)).nameField.getValue();

            case 21:
                return (TextFieldWidget) ((UserInfoActivity) ((UserInfoHost) obj)).emailField.getValue();

            case 22:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).emailGroup.getValue()).first;

            case 23:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).emailGroup.getValue()).second;

            case 24:
                return ((CaptchaToken) ((UserInfoActivity) ((UserInfoHost) obj)).emailGroup.getValue()).third;

            case 25:
                return (ViewWidget) ((UserInfoActivity) ((UserInfoHost) obj)).photoView.getValue();

            case 26:
                return (TextValueView) ((UserInfoActivity) ((UserInfoHost) obj)).saveButton.getValue();

            case 27:
                return (TextValueView) ((UserInfoActivity) ((UserInfoHost) obj)).skipButton.getValue();

            case 28:
                // Case 28 returns the host unchanged.
                return (UserInfoHost) obj;

            default:
                // Every selector not listed, including 29 and above and negative values, returns
                // the title widget.
                return (TextViewWidget) ((UserInfoActivity) ((UserInfoHost) obj)).titleView.getValue();
        }
    }

    public final Function compose(Function function) {
        // Delegates to Function's default, which applies the given function first and this
        // selector after it.
        return Function.super.compose(function);
    }
}
