// A copy of Play Services' dynamite module loading (com.google.android.gms.dynamite.DynamiteModule), as the TFLite module loader resolves its module.
package app.util6;

import android.content.Context;

import app.core2.StateSource;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * A dynamite module resolved for the caller: resolve tells the module's version through the state
 * it is given (its secondary value; 0 when the module isn't installed) and loads the module.
 */
public final class ResourceIdResolver {
    /** The kind of state the caller builds to receive the version in. */
    public static final int defaultStrings = 0;

    /** The loaded module, or null when none could be loaded. */
    public final DynamiteModule module;

    public ResourceIdResolver(DynamiteModule module) {
        this.module = module;
    }

    public static ResourceIdResolver resolve(Context context, StateSource state, String moduleName) {
        int version = DynamiteModule.getRemoteVersion(context, moduleName);
        state.secondary = Integer.valueOf(version);
        if (version == 0) {
            return new ResourceIdResolver(null);
        }
        try {
            return new ResourceIdResolver(DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, moduleName));
        } catch (DynamiteModule.LoadingException e) {
            throw new IllegalStateException("Dynamite module " + moduleName + " could not be loaded", e);
        }
    }
}
