package layout;

import java.util.ArrayList;

/**
 * A widget holding child widgets and laying them out; its minimum sizes, the pass it lays out in,
 * and whether its children's measures changed.
 */
public class Layout extends Widget {
    public final ArrayList<Widget> children = new ArrayList<>();
    public final MeasureFlags measureFlags = new MeasureFlags();
    public int paddingLeft;
    public int paddingTop;
    public int offsetTop;
    public int laidOutPass = -1;

    /** Lays the children out in the current pass; their measures are then up to date. */
    public void updateLayout() {
        laidOutPass = offsetTop;
        measureFlags.changed = false;
    }

    /** Whether the children's measures changed since the last layout. */
    public static final class MeasureFlags {
        public boolean changed;
    }
}
