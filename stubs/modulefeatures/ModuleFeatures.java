// Stand-in for play-services-base's module-install feature constants (moduleinstall internals, obfuscated in the library): the service feature a listener registration needs.
package modulefeatures;

import com.google.android.gms.common.Feature;

public final class ModuleFeatures {
    private ModuleFeatures() {
    }

    public static final Feature LISTENER_REGISTRATION = new Feature("module_install_listener_registration", 1L);
}
