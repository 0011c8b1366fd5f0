package app.emulator

import android.content.Context
import app.tasks.BackgroundTask
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.concurrent.Callable

/**
 * Probes the device for an emulator by its traces: the files that emulator images ship, the QEMU
 * driver named in /proc, the emulator's network address and the system properties it sets. The
 * probe itself is BackgroundTask kind 4; fetch() defers it until subscription.
 */
class RootDetector(@JvmField val context: Context) : SingleProvider {

    /** A system property to read; a null expected value counts any value at all. */
    class Property(@JvmField val key: String, @JvmField val expected: String?)

    override fun fetch(): Single<Any> {
        return Single.fromCallable(BackgroundTask(this, 4) as Callable<Any>)
    }

    companion object {
        // Genymotion's sockets.
        @JvmField
        val primaryMarkers = arrayOf("/dev/socket/genyd", "/dev/socket/baseband_genyd")

        // Andy's init files.
        @JvmField
        val secondaryMarkers = arrayOf("fstab.andy", "ueventd.andy.rc")

        // Nox's init files.
        @JvmField
        val tertiaryMarkers = arrayOf("fstab.nox", "init.nox.rc", "ueventd.nox.rc")

        // The QEMU pipes.
        @JvmField
        val quaternaryMarkers = arrayOf("/dev/socket/qemud", "/dev/qemu_pipe")

        // The x86 images' init files, which confirm the property matches.
        @JvmField
        val confirmingMarkers = arrayOf(
            "ueventd.android_x86.rc",
            "x86.prop",
            "ueventd.ttVM_x86.rc",
            "init.ttVM_x86.rc",
            "fstab.ttVM_x86",
            "fstab.vbox86",
            "init.vbox86.rc",
            "ueventd.vbox86.rc"
        )

        // The QEMU driver as /proc/tty/drivers and /proc/cpuinfo name it.
        @JvmField
        val procSignatures = arrayOf("goldfish")

        @JvmField
        val systemProperties = arrayOf(
            Property("init.svc.qemud", null),
            Property("init.svc.qemu-props", null),
            Property("qemu.hw.mainkeys", null),
            Property("qemu.sf.fake_camera", null),
            Property("qemu.sf.lcd_density", null),
            Property("ro.bootloader", "unknown"),
            Property("ro.bootmode", "unknown"),
            Property("ro.hardware", "goldfish"),
            Property("ro.kernel.android.qemud", null),
            Property("ro.kernel.qemu.gles", null),
            Property("ro.kernel.qemu", "1"),
            Property("ro.product.device", "generic"),
            Property("ro.product.model", "sdk"),
            Property("ro.product.name", "sdk"),
            Property("ro.serialno", null)
        )

        /** True when any of the files exists. */
        @JvmStatic
        fun hasEntries(paths: Array<String>): Boolean {
            return paths.any { File(it).exists() }
        }
    }
}
