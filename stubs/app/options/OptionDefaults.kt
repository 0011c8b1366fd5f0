// Stand-in for the default methods of CameraX's androidx.camera.core.impl.ReadableConfig (camera-core, not served): each reads through the delegate Config.
package app.options

import app.camera.impl.OptionKey
import app.camera.impl.OptionReader
import app.camera.impl.Priority

/** The members of an OptionReader that read straight through its delegate bundle. */
object OptionDefaults {
    @JvmStatic
    fun checkAccess(reader: OptionReader, c: OptionKey): Boolean = reader.getDelegate().checkAccess(c)

    @JvmStatic
    fun getAllKeys(reader: OptionReader): Set<*> = reader.getDelegate().getAllKeys()

    @JvmStatic
    fun queryState(reader: OptionReader, c: OptionKey): Any? = reader.getDelegate().queryState(c)

    @JvmStatic
    fun resolveWith(reader: OptionReader, c: OptionKey, o: Any?): Any? = reader.getDelegate().resolveWith(c, o)

    @JvmStatic
    fun resolveWithPriority(reader: OptionReader, c: OptionKey, priority: Priority): Any? =
        reader.getDelegate().resolveWithPriority(c, priority)

    @JvmStatic
    fun getKeys(reader: OptionReader, c: OptionKey): Set<*> = reader.getDelegate().getKeys(c)

    @JvmStatic
    fun setSetting(reader: OptionReader, c: OptionKey): Priority = reader.getDelegate().setSetting(c)
}
