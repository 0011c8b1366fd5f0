package app.recorder;

/**
 * Holds the recorder a screen's results are signalled to.
 */
public final class RecorderHolder {
    public final ResultRecorder recorder = new ResultRecorder();
}
