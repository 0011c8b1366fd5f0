package handlers;

import java.util.function.Consumer;

/**
 * Takes the answer to a permission a screen asks for in passing (PermissionRequester hands it
 * over once the passenger has answered). Kind 6: the phone-call permission the profile screen asks
 * for once an emergency number is entered; the number is dialled later, so nothing waits on the
 * answer here.
 */
public final class PermissionCallback implements Consumer<Object> {
    public final int kind;

    public PermissionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 6:
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
