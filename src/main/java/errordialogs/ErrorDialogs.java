package errordialogs;

import app.contacts.ContactSource;
import app.icons.IconResolver;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;

import java.util.function.Function;

import location.permission.LocationConfig;
import location.permission.LocationDecision;
import location.permission.LocationDialogAction;

/**
 * Builds the dialog that asks the passenger to turn on location or allow it: its title and message
 * come from the config, and each action it offers hands the decision to resultMapper, whose event
 * the screen takes back.
 */
public final class ErrorDialogs {
    private ErrorDialogs() {
    }

    public static SimpleRequest create(LocationConfig config, Function resultMapper, ContactSource strings, IconResolver icons) {
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        // The config holds the title in packageName and the message in label, and the offered
        // actions in deniedPermissions (CancelInfo.createResolution).
        builder.title = config.packageName;
        builder.label = config.label;
        for (Object item : config.deniedPermissions) {
            LocationDialogAction action = (LocationDialogAction) item;
            LocationDecision decision = new LocationDecision(action, config);
            if (action == LocationDialogAction.CANCEL) {
                builder.addSecondaryAction(() -> resultMapper.apply(decision), strings.cancel());
            } else if (action == LocationDialogAction.TURN_ON_LOCATION) {
                builder.addPrimaryAction(() -> resultMapper.apply(decision), strings.settingsOption());
            } else {
                builder.addPrimaryAction(() -> resultMapper.apply(decision), strings.continueOption());
            }
        }
        return builder.build();
    }
}
