/*
 * Apple Pay provider kinds; ApplePayInfo.readField maps codes 1 and 2 back and any other code to
 * null.
 */
package app.messages;

public enum ProviderType {
    NATIVE(1),
    STRIPE(2);
    
    public final int code;

    ProviderType(int code) {
        this.code = code;
    }
}
