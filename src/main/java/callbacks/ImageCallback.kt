package callbacks

import java.util.function.Consumer

/**
 * Receives each image the photo picker delivers (an app.image.ImageDataVisitor).
 */
fun interface ImageCallback : Consumer<Any?>
