/*
 * Declares binding of one item with an accompanying ChangeSink.
 */
package sectionlist;

public interface Binder {
    void bind(Object item, ChangeSink changeSink);
}
