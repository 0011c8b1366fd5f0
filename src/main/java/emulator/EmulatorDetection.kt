package emulator

import app.logging.Logger

/** The emulator check's shared logger. */
object EmulatorDetection {
    @JvmField
    val logger: Logger = Logger.forClass(EmulatorDetection::class.java)
}
