package emulator

import app.logging.Logger3

/** The emulator check's shared logger. */
object EmulatorDetection {
    @JvmField
    val logger: Logger3 = Logger3.forClass(EmulatorDetection::class.java)
}
