/*
 * Checks Transaction's default field values, and that equals and hashCode follow the fields,
 * including txNo and a null txComment.
 */
package app.cardreader

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class TransactionTest {
    @Test
    fun defaultsEqualityAndHash() {
        val a = Transaction(0)
        assertEquals(99, a.txCarrier)
        assertEquals(-99999999, a.txBalance)
        assertEquals(Date(978307200000L), a.txDate)
        assertTrue(a.isFinished && !a.isOn && a.txCUResult.isEmpty() && a.txComment == "")
        val b = Transaction(0)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // Changing only txNo must change both equality and the hash.
        b.setTxNo(7)
        assertNotEquals(a, b)
        assertNotEquals(a.hashCode(), b.hashCode())
        // A transaction without a note still hashes, and differs from one with an empty note.
        b.setTxNo(0)
        b.txComment = null
        assertNotEquals(a, b)
        // Two transactions whose notes are both null must hash alike, so hashCode has to handle a
        // null txComment the same way every time.
        assertEquals(b.hashCode(), Transaction(0).apply { txComment = null }.hashCode())
    }
}
