package app.passenger.view

import sectionlist.ChangeSink

/**
 * Marks a list row whose views are looked up on first use; a Binder fills it.
 */
interface ContainerView : ChangeSink
