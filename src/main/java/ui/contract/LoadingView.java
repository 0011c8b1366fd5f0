package ui.contract;

/**
 * A view that can show that the action behind it is running (a button waiting on its request).
 */
public interface LoadingView {
    void setLoading( boolean loading );
}
