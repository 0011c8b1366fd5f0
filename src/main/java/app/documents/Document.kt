package app.documents

/**
 * A document's picked image (CallbackConsumer 6): the documents screen's picker hands its result
 * consumer an ImageDataVisitor (DispatchingConsumer's last branch).
 */
typealias Document = app.image.ImageDataVisitor
