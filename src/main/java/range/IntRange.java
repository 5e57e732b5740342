/*
 * Inclusive int range built on IntProgression; membership, equality and hashing use only first and
 * last, never step.
 */
package range;

public final class IntRange extends IntProgression {
    static {
        // Builds an empty 1..0 range when the class loads and discards it.
        new IntRange(1, 0, 1);
    }

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    public final boolean contains(int value) {
        if (this.first > value || value > this.last) {
            return false;
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // Every empty range equals every other empty range, for example 1..0 and 5..3.
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        if (this.first != intRange.first || this.last != intRange.last) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        if (isEmpty()) {
            // Empty ranges share the hash -1, which matches equals; a non-empty range such as 2..5
            // hashes to 2*31+5 = 67.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    public final boolean isEmpty() {
        if (this.first > this.last) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
