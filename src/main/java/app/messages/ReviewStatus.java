/*
 * Review states, each paired with a fixed numeric code from 0 to 3.
 */
package app.messages;

public enum ReviewStatus {

    INCOMPLETE(0),
    WAITING_FOR_REVIEW(1),
    APPROVED(2),
    REJECTED(3);

    public final int code;

    ReviewStatus(int code) {
        this.code = code;
    }
}
