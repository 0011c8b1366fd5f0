package app.payment;

import static org.junit.Assert.*;
import static testing.StandIn.settle;
import static testing.StandIn.tap;
import static testing.StandIn.type;
import static testing.StandIn.until;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.topup.TopUpActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.StandIn;

/** The wallet over the stand-in backend: a new passenger, signed in from the launcher, from the side menu on. */
@RunWith(AppTestRunner.class)
public class WalletOverStandInTest {
    final StandIn standIn = new StandIn();

    @Test
    public void aNewPassengerCreatesTheWalletAndReadsAbout() {
        CustomerWalletActivity wallet = wallet();
        View create = ((RecyclerView) wallet.findViewById(R.id.containerCards)).getChildAt(0);
        tap(create.findViewById(R.id.wallet_row_action));
        Activity methods = standIn.open(com.lanviren.taxi.android.presentation.SelectTopUpMethodActivity.class);
        ViewGroup list = methods.findViewById(R.id.list);
        tap(list.getChildAt(0));
        AddCreditCardActivity add = standIn.open(AddCreditCardActivity.class);
        // A number that fails its check leaves Add off; a good one shows it.
        View addButton = add.findViewById(R.id.add_card_add_button);
        type(add.findViewById(R.id.add_card_number), "4111111111111112");
        type(add.findViewById(R.id.add_card_expiry), "01/40");
        type(add.findViewById(R.id.add_card_cvv), "123");
        settle(700);
        assertNotEquals(View.VISIBLE, addButton.getVisibility());
        type(add.findViewById(R.id.add_card_number), "4111111111111111");
        settle(700);
        assertEquals(View.VISIBLE, addButton.getVisibility());
        tap(addButton);
        TopUpActivity topUp = standIn.open(TopUpActivity.class);
        View amount = inflated(topUp, R.id.id_040b);
        TextView proceed = topUp.findViewById(R.id.id_042d);
        // Continue waits for an amount: off for 0, shown for 12, then 7.50.
        type(amount, "0");
        settle(700);
        assertNotEquals(View.VISIBLE, proceed.getVisibility());
        type(amount, "12");
        settle(700);
        assertEquals(View.VISIBLE, proceed.getVisibility());
        type(amount, "7.50");
        settle(700);
        tap(proceed);
        Activity confirm = standIn.open(com.lanviren.taxi.android.presentation.TopUpConfirmationActivity.class);
        settle(1000);
        dump(confirm.getWindow().getDecorView(), "");
        TextView pay = confirm.findViewById(R.id.top_up_confirmation_button);
        tap(pay);
        Activity status = standIn.open(com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity.class);
        settle(1000);
        dump(status.getWindow().getDecorView(), "");
    }

    /** A new passenger signed in, the wallet from the main page's side menu. */
    CustomerWalletActivity wallet() {
        if (System.getProperty("dumpinfo") != null) {
            com.lanviren.taxi.android.presentation.auth.AuthActivity phone = standIn.open(com.lanviren.taxi.android.presentation.auth.AuthActivity.class);
            type(phone.findViewById(R.id.phone_block_number), "2025550143");
            phone.findViewById(R.id.id_0081).performClick();
            tap(phone.findViewById(R.id.id_0084));
            Activity code = standIn.open(com.lanviren.taxi.android.presentation.view.IdentityCodeActivity.class);
            String country = ((TextView) phone.findViewById(R.id.phone_block_country)).getText().toString();
            type(code.findViewById(R.id.code_layout), StandIn.printed("the sign-in code for \\" + country + "2025550143" + " is (\\d+)"));
            Activity info = standIn.open(com.lanviren.taxi.android.presentation.view.UserInfoActivity.class);
            settle(1000);
            dump(info.getWindow().getDecorView(), "");
        }
        PassengerMainActivity main = standIn.signIn("2025550143", "Anna Schmidt");
        main.getMenu().open();
        settle(300);
        for (int list : new int[] {R.id.id_03ac, R.id.id_03a4}) {
            for (View row : app.sidemenu.SideMenuTest.rows(main, list)) {
                if ("Wallet".equals(((TextView) row.findViewById(R.id.id_03a8)).getText().toString())) {
                    tap(row);
                }
            }
        }
        return standIn.open(CustomerWalletActivity.class);
    }

    /** The activity's view of that id once inflated (the top-up's design fields are, off the main thread). */
    static View inflated(Activity activity, int id) {
        View[] view = {null};
        until("the view " + id, () -> (view[0] = activity.findViewById(id)) != null);
        return view[0];
    }

    static void dump(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println("DUMP " + indent + view.getClass().getSimpleName() + " " + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + (view.isEnabled() ? "" : " (disabled)"));
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
