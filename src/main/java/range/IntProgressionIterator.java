/*
 * Walks a progression whose last value has already been snapped onto the step, adding step until
 * the current value equals end.
 */
package range;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasNextValue;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = true;
        // The progression is empty when first lies beyond last in the step's direction, for
        // example first 5, last 2, step 1.
        if (step <= 0 ? first < last : first > last) {
            notEmpty = false;
        }
        this.hasNextValue = notEmpty;
        this.next = notEmpty ? first : last;
    }

    @Override
    public final int nextInt() {
        int next = this.next;
        // Example with first 1, last 7, step 3: calls return 1, 4, 7; returning 7 clears
        // hasNextValue, and one more call throws.
        if (next != this.end) {
            this.next = this.step + next;
        } else {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        }
        return next;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }
}
