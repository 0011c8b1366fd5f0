// Stand-in for the switch map R8 built over CameraX's CaptureSession.State (camera-camera2, not served).
package app.camera;

public final class SessionStates {
    /** The capture session's states by their code: the callers move GET_SURFACE (2) to OPENING (4). */
    public static final String[] NAMES = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "RELEASED", "OPENING", "OPENED", "CLOSED", "RELEASING"};

    private SessionStates() {
    }

    /** The state's index in the switch map, which is its code. */
    public static int indexOf(int state) {
        return state;
    }

    public static String nameOf(int state) {
        return state >= 0 && state < NAMES.length ? NAMES[state] : String.valueOf(state);
    }
}
