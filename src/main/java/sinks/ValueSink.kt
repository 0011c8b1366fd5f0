package sinks

/**
 * Marks a list row whose widgets receive the values of one item.
 */
interface ValueSink
