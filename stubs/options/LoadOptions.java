// Stand-in for play-services-tflite-java's TfLiteInitializationOptions (TFLite in Play services, not served): whether to load TFLite from Play services' dynamite module, and with GPU support.
package options;

public final class LoadOptions {
    public final boolean enableDynamite;
    public final boolean enableGpu;

    public LoadOptions(boolean enableDynamite, boolean enableGpu) {
        this.enableDynamite = enableDynamite;
        this.enableGpu = enableGpu;
    }
}
