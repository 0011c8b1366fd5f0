package app.details;

/** A field's hint as a screen binds it by hand (the pickup details screen's fields). */
public interface HintInput {
    void setHint(String hint);
}
