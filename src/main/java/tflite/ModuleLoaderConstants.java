/*
 * Holds NO_VERSION, which the static initializer sets to 0.
 */
package tflite;

public abstract class ModuleLoaderConstants {
    public static final int NO_VERSION;

    static {
        NO_VERSION = 0;
        ModuleLoaderConstants.class.getClassLoader();
    }
}
