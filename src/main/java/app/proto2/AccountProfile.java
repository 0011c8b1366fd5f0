/*
 * Exposes an account's profile, client, result, and ready, loading and verified flags.
 */
package app.proto2;

public interface AccountProfile {
    ProfileInfo getProfile();
    ApiClient getAccount();
    boolean isReady();
    boolean isLoading();
    boolean isVerified();
    AccountResult getResult();
}
