/*
 * A Runnable that sends one profile-edit event carrying the stored image source to the owning
 * presenter. The stored kind picks which event is sent.
 */
package app.checkout;

import app.booking2.UserInfoPresenter;
import app.verification.model.ProfileEditEvent;

public final class EventRunnable implements Runnable {

	public final int kind;
	public final UserInfoPresenter owner;
	public final ImageSource event;

    public EventRunnable(UserInfoPresenter presenter, ImageSource imageSource, int kind) {
        this.kind = kind;
        this.owner = presenter;
        this.event = imageSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 asks the presenter to obtain an image from the source. Every other kind reports
        // that the permission for it was declined.
        switch (this.kind) {
            case 0: {
                ProfileEditEvent event1 = ProfileEditEvent.OBTAIN_IMAGE;
                UserInfoPresenter presenter3 = this.owner;
                ImageSource imageSource = this.event;
                presenter3.sendEvent(event1, imageSource);

                break;
            }
            default: {
                ProfileEditEvent ProfileEditEvent1 = ProfileEditEvent.SHOW_PERMISSION_DECLINED;
                UserInfoPresenter presenter2 = this.owner;
                ImageSource imageSource2 = this.event;
                presenter2.sendEvent(ProfileEditEvent1, imageSource2);

                break;
            }
        }
    }
}
