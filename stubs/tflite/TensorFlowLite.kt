// Stand-in for TensorFlowLite's private logger (org.tensorflow:tensorflow-lite-api: private in the served 2.14.0).
package tflite

import java.util.logging.Logger

/** The logger TensorFlowLite reports runtime lookups to. */
object TensorFlowLite {
    @JvmField
    val logger: Logger = Logger.getLogger("org.tensorflow.lite.InterpreterApi")
}
