/*
 * Wraps an NV21 camera frame with its dimensions and converts it to an ARGB_8888 bitmap using
 * RenderScript's YUV-to-RGB intrinsic. The raw bytes go into a flat input allocation, the
 * intrinsic writes a width × height RGBA allocation, and that is copied into a new bitmap. The
 * temporary RenderScript objects are then released.
 */
package app.image

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.util.Size

public class NV21Image(
    val width: Int,
    val height: Int,
    val nv21Data: ByteArray,
) {

    init {
        Size(width, height)
    }

    /**
     * Same as the primary constructor with the byte array as the first argument.
     */
    public constructor(nv21Data: ByteArray, width: Int, height: Int) : this(width, height, nv21Data)

    public fun toBitmap(renderScript: RenderScript): Bitmap {
        val yuvTypeBuilder = Type.Builder(renderScript, Element.U8(renderScript))
        // The input is one flat row of bytes the length of the whole array. For NV21 that is
        // width*height*3/2, so 640×480 needs 460800 bytes.
        yuvTypeBuilder.setX(nv21Data.size)

        val typeInput = yuvTypeBuilder.create()
        val allocationInput = Allocation.createTyped(renderScript, typeInput, Allocation.USAGE_SCRIPT)
        allocationInput.copyFrom(nv21Data)

        val rgbaTypeBuilder = Type.Builder(renderScript, Element.RGBA_8888(renderScript))
        rgbaTypeBuilder.setX(width).setY(height)
        val typeOutput = rgbaTypeBuilder.create()
        val result = Allocation.createTyped(renderScript, typeOutput)
        val converter = ScriptIntrinsicYuvToRGB.create(renderScript, Element.RGBA_8888(renderScript))
        converter.setInput(allocationInput)
        converter.forEach(result)
        // The output bitmap matches the declared width and height, so the RGBA allocation copies
        // into it one to one.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.copyTo(bitmap)

        // Only objects made here are destroyed; the passed RenderScript stays alive for the caller
        // to reuse.
        typeInput.destroy()
        allocationInput.destroy()
        result.destroy()
        typeOutput.destroy()
        converter.destroy()
        return bitmap
    }
}
