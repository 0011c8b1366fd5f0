package availability

import app.logging.Logger

/** Logger of the availability checks. */
object LogHolder {
  @JvmField
  val logger: Logger = Logger.create(LogHolder::class.java)
}
