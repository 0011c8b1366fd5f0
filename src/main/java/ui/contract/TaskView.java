/*
 * A value holder that accepts Runnable tasks through post.
 */
package ui.contract;

public interface TaskView extends ValueHolder {
    void post( Runnable task );
}
