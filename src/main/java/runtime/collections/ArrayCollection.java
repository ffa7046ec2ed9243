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
     * True when the array came from a vararg call and nobody else holds it, so toArray may hand it
     * out without a copy.
     */
    public final boolean isVarargs;

    public ArrayCollection(T[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public Object[] toArray() {
        if (isVarargs && values.getClass() == Object[].class) {
            return values;
        }
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
