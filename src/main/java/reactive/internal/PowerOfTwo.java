/*
 * Rounds value up to a power of two; 10 gives 16.
 */
package reactive.internal;

public final class PowerOfTwo {
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
