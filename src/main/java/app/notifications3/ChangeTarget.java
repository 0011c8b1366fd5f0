/*
 * Adds nothing to ChangeSink; it only gives that interface a name here.
 */
package app.notifications3;

import sectionlist.ChangeSink;

public interface ChangeTarget extends ChangeSink {
}
