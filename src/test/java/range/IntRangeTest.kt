/*
 * Tests for the range package's stepped IntRange: walking up and down by a step, its last value,
 * membership and text form, how empty ranges compare and hash, and that a zero step throws.
 */
package range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IntRangeTest {
    @Test
    fun stepsWalkToTheLastReachableValue() {
        // Steps of 3 from 1 reach 10; the next value, 13, passes the bound 11, so 10 becomes last.
        val up = IntRange(1, 11, 3)
        assertEquals(listOf(1, 4, 7, 10), up.toList())
        assertEquals(10, up.last)
        assertTrue(up.contains(11 - 1) && !up.contains(11) && !up.isEmpty())
        assertEquals("1..10", up.toString())
        assertEquals(listOf(10, 7, 4), IntRange(10, 2, -3).toList())
    }

    @Test
    fun emptyRanges() {
        val empty = IntRange(1, 0, 1)
        assertTrue(empty.isEmpty())
        assertFalse(empty.iterator().hasNext())
        assertEquals(IntRange(5, 2, 1), empty)
        assertEquals(-1, empty.hashCode())
        assertEquals(IntRange(2, 5, 1).hashCode(), 2 * 31 + 5)
    }

    @Test(expected = IllegalArgumentException::class)
    fun stepZeroIsRefused() {
        IntRange(1, 5, 0)
    }
}
