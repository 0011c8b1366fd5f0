package settings;

import app.roles.RoleDetails;

/**
 * The role-unknown fallback texts that ViewBase.createByLocaleAndRole gives for several locales
 * (kinds 12-23). This locale's texts aren't in the tree; until they are, this set shows
 * RoleDetails' English texts (its kinds are outside 0-3, so they are the role-neutral ones).
 */
public class SettingsTransformV3 extends RoleDetails {
    public SettingsTransformV3(int kind) {
        super(kind);
    }
}
