/*
 * Prepares a mutable camera config for one of two session targets and turns it into settings. Mode
 * 1 targets FrameCapture and builds a FrameCaptureConfig; mode 0 targets DataState and builds a
 * DataStateConfig. The constructor checks and fills in the target class and name in the
 * MutableConfig. Callers can then add options through config before calling build.
 */
package app.core3;

import app.dispatch3.ConfigBuilder;
import app.dispatch3.ConfigSource;
import app.dispatch3.DataStateConfig;
import app.dispatch3.FrameCaptureConfig;
import app.dispatch3.FrozenConfig;
import app.dispatch3.MutableConfig;
import app.dispatch3.UseCaseSettings;
import app.targets.TargetOptions;

import java.util.UUID;

public final class CameraConfigProvider implements ConfigBuilder {
    public final MutableConfig config;
    public int mode;

    public CameraConfigProvider(int i) {
        // Starts from a new empty MutableConfig, and any argument other than 1 becomes mode 0, so
        // 2 or -1 both select DataState.
        this(MutableConfig.create(), i == 1 ? 1 : 0);
    }

    @Override // app.dispatch3.ConfigBuilder
    public final ConfigSource getConfig() {
        // Both branches return the same mutable config, so options put through it show up in the
        // next build.
        switch (this.mode) {
            case 0:
                return this.config;
            default:
                return this.config;
        }
    }

    @Override // app.dispatch3.ConfigBuilder
    public final UseCaseSettings build() {
        // Mode 0 yields a DataStateConfig and any other mode a FrameCaptureConfig, each made from
        // FrozenConfig.from of the current options.
        switch (this.mode) {
            case 0:
                return new DataStateConfig(FrozenConfig.from(this.config));
            default:
                return new FrameCaptureConfig(FrozenConfig.from(this.config));
        }
    }

    public CameraConfigProvider(MutableConfig mutableConfig, int i) {
        this.mode = i;
        this.config = mutableConfig;
        switch (i) {
            case 1:
                Class<?> cls = null;
                try {
                    // get throws IllegalArgumentException when the option is absent; the empty
                    // catch treats that as unset and leaves cls null.
                    cls = (Class) mutableConfig.get(TargetOptions.TARGET_CLASS);
                } catch (IllegalArgumentException e) {
                }
                // A preset target class is accepted only if it is already FrameCapture; the
                // message holds this provider's toString and the conflicting class.
                if (cls != null && !cls.equals(FrameCapture.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
                }
                mutableConfig.put(TargetOptions.TARGET_CLASS, FrameCapture.class);
                Object targetName = null;
                try {
                    targetName = mutableConfig.get(TargetOptions.TARGET_NAME);
                } catch (IllegalArgumentException e2) {
                }
                if (targetName == null) {
                    // A missing name becomes the canonical class name, a dash and a random UUID,
                    // so each provider gets its own default; a name that is already set is kept.
                    mutableConfig.put(TargetOptions.TARGET_NAME, String.valueOf(FrameCapture.class.getCanonicalName()) + "-" + UUID.randomUUID());
                    return;
                }
                return;
            default:
                Class<?> cls2 = null;
                try {
                    cls2 = (Class) mutableConfig.get(TargetOptions.TARGET_CLASS);
                } catch (IllegalArgumentException e3) {
                }
                // Same check as mode 1, but the required class is DataState.
                if (cls2 != null && !cls2.equals(DataState.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls2);
                }
                mutableConfig.put(TargetOptions.TARGET_CLASS, DataState.class);
                Object dataTargetName = null;
                try {
                    dataTargetName = mutableConfig.get(TargetOptions.TARGET_NAME);
                } catch (IllegalArgumentException e4) {
                }
                if (dataTargetName == null) {
                    mutableConfig.put(TargetOptions.TARGET_NAME, String.valueOf(DataState.class.getCanonicalName()) + "-" + UUID.randomUUID());
                    return;
                }
                return;
        }
    }
}
