// Stand-in for TensorFlow Lite's InterpreterFactoryApi (org.tensorflow:tensorflow-lite-api internals): the runtime client a package supplies.
package tflite

/** A TF Lite runtime's interpreter factory, built reflectively from its package. */
interface InterpreterFactory
