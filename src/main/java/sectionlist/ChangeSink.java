/*
 * Declares a type with no methods, passed to Binder.bind.
 */
package sectionlist;

public interface ChangeSink {
}
