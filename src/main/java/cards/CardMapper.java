package cards;

import app.contacts.ContactSource;
import app.icons.IconResolver;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;
import app.request.TitledItem;

import java.util.Set;
import java.util.function.Function;

import location.permission.LocationConfig;
import location.permission.LocationDecision;
import location.permission.LocationDialogAction;

/**
 * Builds the location dialog of a screen from the resolution its location check made: the
 * resolution's title and message, a button for the action it asks for (turning location on or
 * granting the permission) and, when it may be skipped, a cancel button. Each button gives the
 * mapper's event for its decision.
 */
public final class CardMapper {
    private CardMapper() {
    }

    public static SimpleRequest build(LocationConfig config, Function resultMapper, ContactSource strings, IconResolver icons) {
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        // The resolution keeps its title and message under these names.
        builder.title = config.packageName;
        builder.label = config.label;
        Set actions = config.deniedPermissions;
        for (LocationDialogAction action : new LocationDialogAction[] {LocationDialogAction.REQUEST_PERMISSION, LocationDialogAction.TURN_ON_LOCATION}) {
            if (actions.contains(action)) {
                builder.addPrimaryAction(() -> resultMapper.apply(new LocationDecision(action, config)), strings.okButton());
            }
        }
        if (actions.contains(LocationDialogAction.CANCEL)) {
            builder.addSecondaryAction(() -> resultMapper.apply(new LocationDecision(LocationDialogAction.CANCEL, config)), strings.cancel());
        }
        return builder.build();
    }
}
