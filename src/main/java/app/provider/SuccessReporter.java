/*
 * Records the outcome of a call on the SafeLogWriter held in resultRef. Kind 0 takes a success
 * value and writes successful=true. Any other kind takes a Throwable and writes false. Both then
 * close the writer.
 */
package app.provider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class SuccessReporter implements Consumer {

    public final int kind;
    public final AtomicReference resultRef;

    public SuccessReporter(final AtomicReference resultRef, final int kind) {
        this.kind = kind;
        this.resultRef = resultRef;
    }

    @Override
    public final void accept(final Object reason) {
        switch (kind) {
            case 0:
                String newName = (String) reason;

                // resultRef must already hold the writer when the result arrives. The value itself
                // is not read.
                SafeLogWriter writer = (SafeLogWriter) this.resultRef.get();
                writer.write("successful", "true");
                writer.close();
                break;
            default:
                Throwable cause = (Throwable) reason;

                SafeLogWriter writer2 = (SafeLogWriter) this.resultRef.get();
                writer2.write("successful", "false");
                writer2.close();
                break;
        }
    }
}
