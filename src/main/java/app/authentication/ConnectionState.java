/*
 * Values that ConnectionSession.dispatchState stores and publishes to its listeners; each constant
 * is a process-wide singleton.
 */
package app.authentication;

public enum ConnectionState {
    Connected,
    InitializingApp,
    ProfileAccessDenied,
    AuthAccessDenied,
    OutdatedApp,
    JustUpdatedApp,
    NewVersionAvailable,
    AppDisabled,
    AppVersionActual,
    InvalidBundle,
    ServerError,
    AlreadyRegistered,
    NoRegistration,
    PublicRegistrationIsNotAllowed,
    RedirectToAnotherApp,
    LogoutAccount,
    SwitchProfile,
    RemoteDisconnect,
    SigningIn,
    NoConnection,
    SignedIn;

    /**
     * This field is mutable and shared by each constant's users; ConnectionSession sets it only on
     * RemoteDisconnect.
     */
    public String reason;
}
