/*
 * Holds a package name, a label, and granted and denied permission sets. The sets are wrapped
 * read-only, not copied, so later changes to the passed-in sets still show through.
 */
package location.permission;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LocationConfig {
    public final String label;
    public final Set deniedPermissions;
    public final Set grantedPermissions;
    public final String packageName;

    public LocationConfig(String packageName, String label, Set grantedPermissions, HashSet deniedPermissions) {
        this.packageName = packageName;
        this.label = label;
        this.grantedPermissions = Collections.unmodifiableSet(grantedPermissions);
        this.deniedPermissions = Collections.unmodifiableSet(deniedPermissions);
    }
}
