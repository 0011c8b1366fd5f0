/*
 * Resume outcomes with fixed codes, CONTINUE 1 and RESET 2.
 */
package app.payment3;

public enum ResumeMode {
    CONTINUE(1), RESET(2);

    public final int code;

    ResumeMode(int code) {
        this.code = code;
    }
}
