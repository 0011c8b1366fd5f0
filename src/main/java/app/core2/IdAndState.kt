/*
 * Pairs a work id with its WorkInfo state as a value type. Equality compares ids with equals and
 * states by identity, which is enough because WorkInfo.State is an enum.
 */
package app.core2

import androidx.work.WorkInfo.State as B_2

class IdAndState {
    @JvmField
    var id: String? = null

    @JvmField
    var state: B_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdAndState) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return state === other.state
    }

    override fun hashCode(): Int {
        val result = id!!.hashCode() * 31
        return state!!.hashCode() + result
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
