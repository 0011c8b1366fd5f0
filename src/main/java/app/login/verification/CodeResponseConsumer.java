/*
 * A consumer for the two results CodeRequester waits on, chosen by kind. Kind 0 receives a resend
 * token, and any other kind receives the response to a code request.
 */
package app.login.verification;

import app.payment3.AuthenticationPasswordResponse;
import io.reactivex.rxjava3.functions.Consumer;

public final class CodeResponseConsumer implements Consumer {
    public final int kind;
    public final CodeRequester requester;
    public final String target;

    public CodeResponseConsumer(CodeRequester requester, String target, int kind) {
        this.kind = kind;
        this.requester = requester;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                String token = (String) object;
                CodeRequester requester = this.requester;
                // A token that arrives after the presenter has marked the requester disposed is
                // dropped.
                if (!requester.disposed) {
                    requester.sendCodeAndSubscribe(token, this.target);
                }
                return;
            default:
                AuthenticationPasswordResponse response = (AuthenticationPasswordResponse) object;
                CodeRequester codeRequester = this.requester;
                // resendEnabled is reset first. Any result ordinal other than 5, 6 or 13 therefore
                // leaves resend off, and the next resendCode sends directly.
                codeRequester.resendEnabled = false;
                // Ordinal 5 only enables resend. Ordinals 6 and 13 also set codeType to 1 or 2 and
                // call resendCode at once. Because resend is now on, that call requests a token
                // first, and then the code is sent again with the token.
                switch (response.result.ordinal()) {
                    case 5 -> codeRequester.resendEnabled = true;
                    case 6 -> {
                        codeRequester.codeType = 1;
                        codeRequester.resendEnabled = true;
                        codeRequester.resendCode(this.target);
                    }
                    case 13 -> {
                        codeRequester.codeType = 2;
                        codeRequester.resendEnabled = true;
                        codeRequester.resendCode(this.target);
                    }
                }
        }

    }
}
