/*
 * Abstract SendRequest subclass whose protected constructor always passes null to the superclass.
 */
package app.core3;

public abstract class BaseSessionConfig extends SendRequest {
    protected BaseSessionConfig() {
        super(null);
    }
}
