package app.net

import handlers.ClassHandler

/** A handler registered for a class and its subclasses. */
class HandlerEntry(@JvmField val targetClass: Class<*>, @JvmField val handler: ClassHandler)
