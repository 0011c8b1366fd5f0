// Stand-in for stripe-cardscan's serialization exception (Stripe card scan network, not served): a request that can't be encoded.
package C

class SerializationFailure(message: String, val code: Int) : Exception(message)
