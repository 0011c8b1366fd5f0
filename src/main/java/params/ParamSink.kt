package params

/** Takes key and value pairs of a request. */
interface ParamSink {
  fun addParam(key: String, value: String)
}
