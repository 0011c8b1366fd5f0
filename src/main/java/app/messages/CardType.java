/*
 * Card kinds with integer codes that start at 1, so code differs from ordinal().
 */
package app.messages;

public enum CardType {
    CREDIT(1),
    DEBIT(2),
    AUTHORIZATION(3);
    
    public final int code;

    CardType(int code) {
        this.code = code;
    }
}
