package app.commands;

/**
 * An action run with the passenger's contact once one is present.
 */
public interface Command {
    void run(Object contact);
}
