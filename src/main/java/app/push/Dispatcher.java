package app.push;

/**
 * The dispatcher a push controller runs on (BaseController keeps it).
 */
public final class Dispatcher {
}
