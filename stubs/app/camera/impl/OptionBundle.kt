// Stand-in for CameraX's androidx.camera.core.impl.Config (camera-core, not served): options stored by key and priority.
package app.camera.impl

import app.dispatch3.OptionFilter

/** A bundle of options, each stored under its key with the priority it was set at. */
interface OptionBundle {
    fun checkAccess(c: OptionKey): Boolean
    fun getAllKeys(): Set<*>
    fun queryState(c: OptionKey): Any?
    fun resolveWith(c: OptionKey, o: Any?): Any?
    fun resolveWithPriority(c: OptionKey, priority: Priority): Any?
    fun getKeys(c: OptionKey): Set<*>
    fun setSetting(c: OptionKey): Priority
    fun registerListener(h: OptionFilter)
}
