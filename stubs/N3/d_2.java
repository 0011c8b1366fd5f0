// Stand-in for Play services' SafetyNetApi.RecaptchaTokenResponse (play-services-safetynet, served but not in the pom): holds the call's result (a).
package N3;

public final class d_2 {
    public Object a;
}
