/*
 * A model view that also accepts Runnable tasks through postTask.
 */
package ui.contract;

public interface RunnableSink extends ModelView{
    void postTask( Runnable task );
}
