/*
 * A ChangeSink subtype that declares no extra methods.
 */
package app.push;

import sectionlist.ChangeSink;

public interface PushListener extends ChangeSink {
}
