package app.connection

/** Connection options; scheme is the scheme's index (see app.support.MessageBuilder). */
class Options(@JvmField val scheme: Int)
