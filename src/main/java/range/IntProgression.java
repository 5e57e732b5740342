package range;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An arithmetic progression of ints from first toward last by step. The constructor moves last
 * onto a value the step actually reaches, so iteration can stop on equality.
 */
public abstract class IntProgression implements Iterable, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // The negative-step branch negates step, and -Integer.MIN_VALUE overflows back to
        // Integer.MIN_VALUE.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // Snaps the end down (or up for a negative step) to the last value actually reached by the step
        int lastElement = endInclusive;
        if (step > 0) {
            if (start < endInclusive) {
                // Java % keeps the dividend's sign, so each remainder is shifted into [0, step).
                // Example: 0..10 step 3 gives endMod 1, startMod 0, difference 1, last 9. If start
                // >= endInclusive, last stays endInclusive.
                int endMod = endInclusive % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                lastElement = endInclusive - difference;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            int negatedStep = -step;
            // Example: 10 down to 0 step -3 gives startMod 1, endMod 0, difference 1, last 1.
            if (start > endInclusive) {
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = endInclusive % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int difference = (startMod - endMod) % negatedStep;
                if (difference < 0) {
                    difference += negatedStep;
                }
                lastElement = endInclusive + difference;
            }
        }
        this.last = lastElement;
        this.step = step;
    }

    @Override
    public final IntProgressionIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
