/*
 * Change sink that can also report whether it is currently enabled.
 */
package app.grid;

import sectionlist.ChangeSink;

public interface Toggleable extends ChangeSink {
    boolean isEnabled();
}
