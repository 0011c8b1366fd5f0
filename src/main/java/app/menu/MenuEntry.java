/*
 * Empty interface placing menu entries under the ChangeSink type.
 */
package app.menu;

import sectionlist.ChangeSink;

public interface MenuEntry extends ChangeSink {
}
