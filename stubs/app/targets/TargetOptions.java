// Stand-in for CameraX's androidx.camera.core.internal.TargetConfig (camera-core, not served): the class and name of the use case a config is for.
package app.targets;

public interface TargetOptions {
    /** The use case's class (a Class). */
    app.dispatch3.ConfigOption TARGET_CLASS = app.dispatch3.ConfigOption.create("app.target.class", Class.class);
    /** The use case's name (a String). */
    app.dispatch3.ConfigOption TARGET_NAME = app.dispatch3.ConfigOption.create("app.target.name", String.class);
}
