package availability

import app.logging.Logger3

/** Logger of the availability checks. */
object LogHolder {
  @JvmField
  val logger: Logger3 = Logger3.create(LogHolder::class.java)
}
