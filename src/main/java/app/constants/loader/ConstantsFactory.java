package app.constants.loader;

/**
 * One of the client's shared constant sets, as the constants loader hands it out.
 */
public abstract class ConstantsFactory {
}
