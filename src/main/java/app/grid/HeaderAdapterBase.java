/*
 * Base adapter that reports the subclass's data rows plus one extra trailing row while
 * headerVisible is set, and declares the position mapping that subclasses supply.
 */
package app.grid;

import recycler.RecyclerAdapter;

import sectionlist.CounterEvent;

public abstract class HeaderAdapterBase extends RecyclerAdapter {
    public boolean headerVisible;

    @Override
    public final int getItemCount() {
        int count = getDataCount();
        // With 4 data rows and headerVisible set, the count is 5, and position 4 is the extra row.
        return this.headerVisible ? count + 1 : count;
    }

    public abstract int getDataCount();

    public abstract int getFlatPosition(int section, int index);

    public abstract CounterEvent getItemPosition(int i);
}
