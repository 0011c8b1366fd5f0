package auth.sms;

import com.google.android.gms.common.Feature;

/**
 * Named, versioned features that SmsRetrieverClient.getApiFeatures reports, with the user consent
 * feature also exposed on its own.
 */
public abstract class SmsRetrieverFeatures {
    public static final Feature USER_CONSENT_FEATURE;
    public static final Feature[] FEATURES;

    static {
        Feature smsCodeAutofill = new Feature("sms_code_autofill", 2L);
        Feature smsCodeBrowser = new Feature("sms_code_browser", 2L);
        Feature smsRetrieve = new Feature("sms_retrieve", 1L);
        USER_CONSENT_FEATURE = new Feature("user_consent", 3L);
        // The array order is the order returned to callers, and its last element is the same
        // object as USER_CONSENT_FEATURE.
        FEATURES = new Feature[]{smsCodeAutofill, smsCodeBrowser, smsRetrieve, USER_CONSENT_FEATURE};
    }
}
