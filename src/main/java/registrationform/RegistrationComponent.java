/*
 * Marker type that adds nothing to ChangeSink; it declares no members.
 */
package registrationform;

import sectionlist.ChangeSink;

public interface RegistrationComponent extends ChangeSink {
}
