package app.routes;

import address.AddressInput;

/**
 * A verification error as the profile screen shows it (ProfileEditEvent.SHOW_VERIFICATION_ERROR):
 * its code names the error, as on the code entry screen.
 */
public interface RouteSpec extends AddressInput {
}
