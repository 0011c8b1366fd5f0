package requests;

/**
 * A permission the app asks for, and the reason shown to the passenger before the system prompt.
 */
public final class PermissionRequest {
    public final String permission;
    public final String reason;

    public PermissionRequest(String permission, String reason) {
        this.permission = permission;
        this.reason = reason;
    }
}
