package app.dispatch2

import app.dispatch3.DispatchTask

/** An ordered group of dispatch tasks; CommonUtils.createDefaultComponents builds the default one. */
class DispatchGroup(@JvmField val tasks: List<DispatchTask>)
