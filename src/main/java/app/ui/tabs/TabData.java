/*
 * Holds one tab's index, fixed at construction and read through getIndex.
 */
package app.ui.tabs;

public final class TabData {
    private final int index;

    public TabData(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
