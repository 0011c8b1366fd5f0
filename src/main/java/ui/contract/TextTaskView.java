/*
 * A task view that can also show text given an id.
 */
package ui.contract;

public interface TextTaskView extends TaskView {
    void showText(String id);
}
