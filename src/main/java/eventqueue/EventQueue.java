package eventqueue;

/**
 * The location processor's event queue. The processor builds it once and only checks it is
 * there before it creates its session controller; no member of it is read.
 */
public final class EventQueue {
}
