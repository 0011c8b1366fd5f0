/*
 * Immutable pair of a ProfileError profile and a ContactType userInfo, both assigned once in the
 * constructor.
 */
package app.verification.model;

import app.payment3.ProfileError;
import app.payment3.ContactType;

public final class ProfileUpdateRequest {

  public final ContactType userInfo;
  public final ProfileError profile;

  public ProfileUpdateRequest(ProfileError profile, ContactType userInfo) {
    this.profile = profile;
    this.userInfo = userInfo;
  }
}
