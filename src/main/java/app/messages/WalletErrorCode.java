/*
 * Wallet error codes, each with a numeric value, 0 for the general error up to 3.
 */
package app.messages;

public enum WalletErrorCode {

    GENERAL_ERROR(0),

    TOPUP_REQUEST_NOT_VALID(1),

    WITHDRAW_REQUEST_NOT_VALID(2),

    COMPENSATE_REQUEST_NOT_VALID(3),
    ;

    public final int value;
    
    WalletErrorCode(int value){
        this.value = value;
    }

}
