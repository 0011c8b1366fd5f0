package permissions;

import app.contacts.ContactSource;
import app.event.ResultEvent;
import app.event.ResultKind;
import app.icons.IconResolver;
import app.request.RequestBuilder;
import app.request.ResolvedRequest;
import app.dialog.PrePermissionDialogArgs;

/**
 * The notice a screen shows before the system's permission prompt.
 */
public final class DestinationAddressMode {
    private DestinationAddressMode() {
    }

    /**
     * The permission notice: the permission title and a continue button that confirms with the
     * permission asked for (the flow then asks the system for it). A null request confirms with no
     * permission.
     */
    public static ResolvedRequest createDialog(PrePermissionDialogArgs request, IconResolver icons, ContactSource strings) {
        Object permission = request != null ? request.permission : null;
        RequestBuilder builder = new RequestBuilder(() -> new ResultEvent(ResultKind.SUCCESS_CONFIRMED, permission), strings.continueText());
        builder.title = strings.permissionTitle();
        return builder.build();
    }
}
