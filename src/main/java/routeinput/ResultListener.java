/*
 * Marker interface that extends ChangeSink without declaring any members.
 */
package routeinput;

import sectionlist.ChangeSink;

public interface ResultListener extends ChangeSink {}
