package app.recorder;

import signals.ChangeSignal;

/**
 * Records that a result came: its signal fires once for each.
 */
public final class ResultRecorder {
    public final ChangeSignal signal = new ChangeSignal();
}
