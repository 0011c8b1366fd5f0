package events;

import app.documents.DocumentImage;

/**
 * What the user info screen shows at the top: the name, the e-mail and the avatar.
 */
public final class UserInfoData {
    public final String userName;
    public final String email;
    public final DocumentImage avatar;

    public UserInfoData(String userName, String email, DocumentImage avatar) {
        this.userName = userName;
        this.email = email;
        this.avatar = avatar;
    }
}
