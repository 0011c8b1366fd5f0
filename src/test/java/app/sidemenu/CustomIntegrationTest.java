package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.messages.CompanyServiceInfo;
import app.messages.CustomerInfoSignedQueryRequest;
import app.messages.CustomerInfoSignedQueryResponse;
import app.messages.RegionInfoRequest;
import app.messages.RegionInfoResponse;
import app.ordering.OrderFromMainPageTest;
import app.payment3.EntityId;

import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity;
import com.lanviren.taxi.passenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** The partner's page (custom integration) that a company around the passenger offers on the main page. */
@RunWith(AppTestRunner.class)
public class CustomIntegrationTest {

    /**
     * The region's company has an add-on page (fetched by GET): the main page's header button asks
     * the server for the passenger's signed query and opens the page with it; a link on the page
     * goes to the browser; the close button leaves the page.
     */
    @Test
    public void theHeaderButtonOpensThePartnersPage() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        RegionInfoResponse region = OrderFromMainPageTest.region();
        CompanyServiceInfo company = (CompanyServiceInfo) region.companyServiceInfos.get(0);
        company.companyId = new EntityId(3L, 4L);
        company.addonUrl = "https://partner.example/shop?method=GET";
        View header = passenger.main.findViewById(R.id.activity_main_header);
        passenger.app.answer(RegionInfoRequest.class, region);
        StandIn.click(header);
        shadowOf(Looper.getMainLooper()).idle();
        CustomerInfoSignedQueryResponse signed = new CustomerInfoSignedQueryResponse();
        signed.customerInfoSignedQuery = "name=Anna&sig=abc";
        assertEquals(company.companyId, passenger.app.answer(CustomerInfoSignedQueryRequest.class, signed).companyId);
        Intent opened = OrderFromMainPageTest.started();
        assertEquals(CustomIntegrationActivity.class.getName(), opened.getComponent().getClassName());
        CustomIntegrationActivity page = Robolectric.buildActivity(CustomIntegrationActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://partner.example/shop?name=Anna&sig=abc", shadowOf(page.webView).getLastLoadedUrl());

        // the page's link, as the web view hands it on
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://partner.example/terms"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent link = browser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://partner.example/terms", link.getDataString());

        StandIn.click(page.findViewById(R.id.toolbar_close));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
