// Stand-in for the app's own server: the state of the web area (memberships).
package stubserver

import java.math.BigDecimal
import java.util.UUID

/**
 * Memberships by user id; a membership is active until its paid time runs out.
 */
class WebState {
    class Membership {
        val id = UUID.randomUUID().toString()
        val createdAt = System.currentTimeMillis() / 1000
        var balance: BigDecimal = BigDecimal.ZERO
        /** Seconds since the epoch when the paid time ends. */
        var activeUntil = 0L

        /** MembershipInfo as the app reads it. */
        fun info(): Map<String, Any?> = mapOf(
            "id" to id, "created_at" to createdAt, "balance" to balance.toPlainString(),
            "is_active" to (activeUntil > System.currentTimeMillis() / 1000)
        )
    }

    val memberships = mutableMapOf<Int, Membership>()

    /** A user who never joined has no membership: an empty, inactive one is answered. */
    fun membershipInfo(userId: Int): Map<String, Any?> = memberships[userId]?.info()
        ?: mapOf("id" to "", "created_at" to 0, "balance" to "0", "is_active" to false)
}
