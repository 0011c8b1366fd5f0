/*
 * Marker subtype of ChangeSink that declares no members of its own.
 */
package app.ui2;

import sectionlist.ChangeSink;

public interface DataListener extends ChangeSink {
}
