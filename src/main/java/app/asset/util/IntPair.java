/*
 * Mutable pair of public ints; getWidth returns the same value as getFirst.
 */
package app.asset.util;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int _first, int _second) {
        first = _first;
        second = _second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public int getWidth() {
        return getFirst();
    }
}
