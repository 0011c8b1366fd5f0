package sos;

import java.util.ArrayList;

/**
 * The phone numbers the SOS button offers, in order; the screen rebuilds the list when the
 * company or the passenger changes. kind tells the owner's use (2: the trip screen's SOS).
 */
public final class PhoneNumbers {
    public final int kind;
    public final ArrayList numbers = new ArrayList();

    public PhoneNumbers(int kind) {
        this.kind = kind;
    }
}
