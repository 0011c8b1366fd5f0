package app.results;

/**
 * Keeps the result a screen produced until its caller reads it.
 */
public final class ResultHolder {
    public Object result;
}
