package app.presentation2;

import app.image.ImageDataVisitor;
import app.presentation3.ControllerActivity;
import com.lanviren.taxi.android.presentation.topup.TopUpActivity;
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.android.presentation.view.ViewImageActivity;
import com.lanviren.taxi.android.R;
import app.messages.WalletTripAvailabilityResult;
import app.ui.events.ExitEvent;
import app.ui.events.PaymentMethodAction;

/**
 * One mapping function serving several roles, chosen by {@link #kind}.
 */
public final class ModelMapper implements java.util.function.Function, io.reactivex.rxjava3.functions.Function {

    public final int kind;

    public ModelMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // The user info screen's photo, as its avatar is shown.
                return new app.widget.ToolbarLeftButton((UserInfoActivity) obj, R.id.image);
            case 1:
                // Its button to add or change the photo.
                return new app.widget.TextValueView((UserInfoActivity) obj, R.id.photoEditButton);
            case 2:
                // The picked image goes on as SET_IMAGE's value, as the image screens read it.
                return (ImageDataVisitor) obj;
            case 10:
                // The image view screen's back button (the activity's back button binding).
                return ((ControllerActivity) obj).backButton();
            case 11:
                // The image view screen's image, as its view factory (kind 0) wraps it.
                return new app.view.binding.ViewImageFactory((ViewImageActivity) obj, 0).invoke();
            case 15:
                // The transaction details screen's title.
                return ((TransactionDetailsActivity) obj).getTransactionPart0();
            case 16:
                // Its rows.
                return ((TransactionDetailsActivity) obj).getTransactionPart2();
            case 17:
                // The comment's section title (with its underscore decoration).
                return ((TransactionDetailsActivity) obj).getTransactionPart1();
            case 18:
                // The comment itself.
                return ((TransactionDetailsActivity) obj).getTransactionPart3();
            // The top-up screen's parts (TopUpActivity), in the order it declares them: the
            // method's title, its icon, the account paid with, the amount field, continue and the
            // reference.
            case 19:
                return ((TopUpActivity) obj).getTopUpPart5();
            case 20:
                return ((TopUpActivity) obj).getTopUpPart1();
            case 21:
                return ((TopUpActivity) obj).getTopUpPart0();
            case 22:
                return ((TopUpActivity) obj).getTopUpPart3();
            case 23:
                return ((TopUpActivity) obj).getTopUpPart2();
            case 24:
                return ((TopUpActivity) obj).getTopUpPart4();
            case 25:
                // The amount typed on the top-up screen goes on as it is; the top-up presenter
                // reads CHANGE_VALUE's value as a Long.
                return (Long) obj;
            case 26:
                // The code typed into the payment screen's code dialog (up to four digits) is the
                // card's CVV.
                return new ExitEvent(PaymentMethodAction.SET_CVV, (String) obj);
            case 27:
                // The wallet of an availability result, the key its merchant is looked up by.
                return ((WalletTripAvailabilityResult) obj).walletId;
            case 28:
                // The shortfall of an availability result, so the smallest one sorts first.
                return ((WalletTripAvailabilityResult) obj).insufficientMoney.amount;
            case 29: {
                // The wallet short of the trip's price, as the top-up screen takes it: the wallet
                // (its id, as the top-up reads an existing wallet) and its currency.
                WalletTripAvailabilityResult result = (WalletTripAvailabilityResult) obj;
                app.payment.Quote quote = new app.payment.Quote();
                quote.merchant = result.walletId;
                quote.kind = app.quote.QuoteKindResolver.resolve(result.insufficientMoney.currency);
                return quote;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
