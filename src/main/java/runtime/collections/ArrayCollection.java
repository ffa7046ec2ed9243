/*
 * Wraps an array as a read-only, fixed-size Collection whose size and iteration read the array
 * directly, so later writes to the array show through. add and the iterator's remove throw
 * UnsupportedOperationException.
 */
package runtime.collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Read-only Collection view of an array, so a vararg array can be copied into a list in one step.
 */
public class ArrayCollection<T> extends AbstractCollection<T> {

    public final T[] values;

    /**
     * isVarargs tells whether the array came from a vararg call; the view reads the array the same
     * either way.
     */
    public ArrayCollection(T[] values, boolean isVarargs) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }
}
