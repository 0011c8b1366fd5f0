package app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.support.RegionPhoneCode;
import app.switchmap.MultiTypeHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;

/**
 * The phone number screen's rules, through the phone repository the started session gives its
 * sign-in screens: a typed number splits into the phone code and national number the form shows,
 * and goes out in the E.164 form the code request carries.
 */
@RunWith(AppTestRunner.class)
public class PhoneNumberRulesTest {
    CodeRepository phones;

    @Before
    public void startApp() {
        phones = Launch.session().getNotifier();
    }

    static String region(MultiTypeHolder phone) {
        return ((RegionPhoneCode) phone.target).region;
    }

    @Test
    public void typedNumberSplitsIntoCodeAndNationalNumberAndIsSentInE164() {
        MultiTypeHolder phone = phones.parsePhoneNumber("+49 (151) 123-45678");
        assertEquals("DE", region(phone));
        assertEquals("15112345678", phone.getNonBlankNumber());
        assertEquals("+4915112345678", phone.parseNumber());
    }

    @Test
    public void sharedCallingCodeIsResolvedByTheNationalNumber() {
        assertEquals("CA", region(phones.parsePhoneNumber("+1 416 555 0123")));
    }

    @Test
    public void nationalLeadingZeroIsKept() {
        MultiTypeHolder phone = phones.parsePhoneNumber("+39 06 1234 5678");
        assertEquals("0612345678", phone.getNonBlankNumber());
        assertEquals("+390612345678", phone.parseNumber());
    }

    @Test
    public void textOrAnUnknownCallingCodeGivesNoNumber() {
        assertNull(phones.parsePhoneNumber("call me"));
        assertNull(phones.parsePhoneNumber("+999 1234567"));
    }
}
