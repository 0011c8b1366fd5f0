package app.hint

import sectionlist.ChangeSink

/**
 * Marks a list row that shows a [HintItem].
 */
interface HintSink : ChangeSink
