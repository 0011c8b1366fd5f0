package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.tap;
import static testing.StandIn.until;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.payment3.Location2;

import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.StandIn;

/** The partner's page (custom integration) that a company around the passenger offers on the main page. */
@RunWith(AppTestRunner.class)
public class CustomIntegrationTest {

    /**
     * From the launcher over the stand-in, whose company where the passenger is has an add-on page (fetched by GET):
     * the main page's header asks for the passenger's signed query and opens the page with it; a link on the page
     * goes to the browser; the close button leaves the page.
     */
    @Test
    public void theHeaderButtonOpensThePartnersPage() {
        StandIn standIn = new StandIn();
        PassengerMainActivity main = standIn.signIn("2025550143", "Anna Schmidt");
        Location2 here = new Location2(); // a location fix where the app's location capture hands its fixes on (Play services' fused location can't run here)
        here.latitude = 52.5170;
        here.longitude = 13.3889;
        here.accuracy = 20f;
        here.time = System.currentTimeMillis();
        ((home.OrderScreen) main.getConnector().callback).processor.onLocationUpdate(here);
        View header = main.findViewById(R.id.activity_main_header);
        until("the add-on page's header", header::isShown);
        assertEquals("Delivery", ((TextView) main.findViewById(R.id.activity_main_header_text)).getText().toString());
        tap(header);
        CustomIntegrationActivity page = standIn.open(CustomIntegrationActivity.class);
        until("the page loaded", () -> shadowOf(page.webView).getLastLoadedUrl() != null);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/addon\\?companyId=[-0-9a-f]{36}&customerId=[-0-9a-f]{36}&name=Anna\\+Schmidt"
                + "&phone=%2B12025550143&timestamp=\\d+&signature=[0-9a-f]{64}"));

        // the page's link, as the web view hands it on
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://partner.example/terms"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(standIn.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://partner.example/terms", link.getDataString());

        tap(page.findViewById(R.id.toolbar_close));
        assertTrue(page.isFinishing());
    }
}
