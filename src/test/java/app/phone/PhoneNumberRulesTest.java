package app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.session3.LocationProcessor;
import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

/**
 * The phone number screen's rules, through the phone repository the started session gives its
 * sign-in screens: a typed international number splits into the phone code and the national
 * number the form shows, and goes back out in the E.164 form the code request carries.
 */
@RunWith(AppTestRunner.class)
public class PhoneNumberRulesTest {
    CodeRepository phones;

    @Before
    public void startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        phones = ((LocationProcessor) PassengerApp.from(activity).getSessionComponent().target).getNotifier();
    }

    @Test
    public void typedNumberSplitsIntoCodeAndNationalNumberAndIsSentInE164() {
        MultiTypeHolder phone = phones.parsePhoneNumber("+49 (151) 123-45678");
        assertEquals("DE", ((RegionPhoneCode) phone.target).region);
        assertEquals("15112345678", phone.getNonBlankNumber());
        assertEquals("+4915112345678", phone.parseNumber());
    }

    @Test
    public void sharedCallingCodeIsResolvedByTheNationalNumber() {
        assertEquals("CA", ((RegionPhoneCode) phones.parsePhoneNumber("+1 416 555 0123").target).region);
    }

    @Test
    public void nationalLeadingZeroIsKept() {
        MultiTypeHolder phone = phones.parsePhoneNumber("+39 06 1234 5678");
        assertEquals("IT", ((RegionPhoneCode) phone.target).region);
        assertEquals("0612345678", phone.getNonBlankNumber());
        assertEquals("+390612345678", phone.parseNumber());
    }

    @Test
    public void textOrAnUnknownCallingCodeGivesNoNumber() {
        assertNull(phones.parsePhoneNumber("call me"));
        assertNull(phones.parsePhoneNumber("+999 1234567"));
    }
}
