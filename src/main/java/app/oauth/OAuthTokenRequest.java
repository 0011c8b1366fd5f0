package app.oauth;

/**
 * A sign-in screen's request for an OAuth token (the data of its oAuthSignIn action). The
 * presenter keeps the last one and tells a repeated request from a new one by identity, so the
 * request carries nothing it reads.
 */
public final class OAuthTokenRequest {
}
