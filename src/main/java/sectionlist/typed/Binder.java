package sectionlist.typed;

import sectionlist.ChangeSink;

/**
 * A section list binder typed by its item and view: the list hands it rows as a plain
 * sectionlist.Binder, and the typed bind takes them.
 */
public interface Binder<T, V> extends sectionlist.Binder {

    void bind(T item, V view);

    @Override
    @SuppressWarnings("unchecked")
    default void bind(Object item, ChangeSink changeSink) {
        bind((T) item, (V) changeSink);
    }
}
