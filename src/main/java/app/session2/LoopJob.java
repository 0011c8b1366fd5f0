/*
 * A ConnectionAction that also supplies a log description and a criticality flag.
 */
package app.session2;

public interface LoopJob extends ConnectionAction {
    String describe();

    boolean isCritical();
}
