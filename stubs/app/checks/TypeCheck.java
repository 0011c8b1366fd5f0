// Stand-in for the cast check R8 left in CameraX's camera-camera2 code (not served): fails when the value is not of the expected type.
package app.checks;

public final class TypeCheck {
    private TypeCheck() {
    }

    /** The event callbacks carry no capture requests of their own: any element is the wrong type. */
    public static void verify(Object o) {
        throw new ClassCastException(o == null ? "null" : o.getClass().getName());
    }
}
