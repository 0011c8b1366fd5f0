/*
 * An untyped function of three arguments that returns an object.
 */
package app.util.func;

public interface TriFunction
{

    Object apply(Object t, Object u, Object v);
}
