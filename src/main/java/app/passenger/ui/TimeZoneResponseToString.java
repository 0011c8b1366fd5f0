package app.passenger.ui;

import app.validation.ValidationKind;

/**
 * Validator built from every ValidationKind value.
 */
public abstract class TimeZoneResponseToString {
    public static final Bf.b_2 validator = K4.b_2.c(ValidationKind.values());
}
