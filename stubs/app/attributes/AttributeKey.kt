// Stand-in for grpc-api's io.grpc.Attributes.Key (a copy of library internals, kept with the Attributes copy beside it): a key for Attributes, compared by identity and named for debugging.
package app.attributes

class AttributeKey(private val debugString: String) {
    override fun toString(): String = debugString
}
