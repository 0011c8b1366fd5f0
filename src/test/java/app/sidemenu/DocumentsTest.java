package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.messages.RegionInfoResponse;
import app.messages.Tariff;
import app.ordering.OrderFromMainPageTest;
import app.payment3.AccountInfo;
import app.payment3.AuthSucceededResponse;
import app.payment3.ContentType;
import app.payment3.ProfileDocument;
import app.payment3.UpdateAccountMessage;

import com.lanviren.taxi.android.presentation.view.DocumentsActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.SignedIn;

/** The profile's documents: those that the tariffs of an order ask for, with the passenger's own. */
@RunWith(AppTestRunner.class)
public class DocumentsTest {

    static ProfileDocument licence(String content) {
        ProfileDocument licence = new ProfileDocument();
        licence.code = "licence";
        licence.name = "Driving licence";
        licence.type = ContentType.IMAGE;
        licence.optional = false;
        licence.content = content;
        return licence;
    }

    /**
     * The passenger has a licence on file; the region's tariff asks for one. Ordering (the summary's
     * order button) checks the tariff's documents; back on the main page, the profile's documents
     * row lists the licence.
     */
    @Test
    public void theTariffsDocumentsShowInTheProfile() {
        AuthSucceededResponse login = SignedIn.login();
        login.documents = new ArrayList<>(List.of(licence("https://files.example/licence.png")));
        SignedIn passenger = OrderFromMainPageTest.signedIn(login);
        RegionInfoResponse region = OrderFromMainPageTest.region();
        ((Tariff) region.companyServiceInfos.get(0).tariffs.get(0)).tariffDocuments = new ArrayList<>(List.of(licence(null)));
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, region);
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(order); // the licence on file: the order goes on
        page.finish(); // the device's back (Robolectric's onBackPressed leaves the activity's finish out)
        order.finish();
        shadowOf(Looper.getMainLooper()).idle();

        UpdateAccountMessage update = new UpdateAccountMessage();
        update.account = new AccountInfo();
        update.account.fullName = "Anna";
        passenger.app.receive(update);
        Intent opened = SideMenuTest.tap(passenger.main, "My profile");
        PassengerProfileActivity profile = Robolectric.buildActivity(PassengerProfileActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = SideMenuTest.rows(profile, R.id.id_0323).get(1);
        assertEquals("My documents", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DocumentsActivity documents = Robolectric.buildActivity(DocumentsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = SideMenuTest.rows(documents, R.id.document_list);
        assertEquals(1, rows.size());
        assertEquals("Driving licence", ((TextView) rows.get(0).findViewById(R.id.item_title)).getText().toString());
    }
}
