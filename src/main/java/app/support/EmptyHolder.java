/*
 * An empty final class with no fields, constructors or methods.
 */
package app.support;

public final class EmptyHolder {
}
