package app.presentation;

/**
 * The view of the documents screen.
 */
public interface DocumentsView {
}
