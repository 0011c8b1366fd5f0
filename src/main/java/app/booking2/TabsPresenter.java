package app.booking2;

/**
 * Presents a row of tabs and keeps which one is selected. CollectionFilter's tab predicate lets
 * through only the (tab index, value) pairs of the selected tab.
 */
public class TabsPresenter {
    private int selectedIndex;

    public TabsPresenter(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int selectedIndex() {
        return selectedIndex;
    }

    public final void select(int index) {
        this.selectedIndex = index;
    }
}
