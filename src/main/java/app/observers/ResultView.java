/*
 * View contract for clearing, showing a list of items or showing an error message.
 */
package app.observers;

import java.util.List;

public interface ResultView {
    void clear();
    void showItems(List data);
    void showError(String message);
}
