package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates all of the first enumeration, then all of the second. Either one may be null.
 */
final class ConcatEnumeration<E> implements Enumeration<E> {
    private Enumeration<E> first;
    private Enumeration<E> second;

    ConcatEnumeration(Enumeration<E> enumeration1, Enumeration<E> enumeration2) {
        this.first = enumeration1;
        this.second = enumeration2;
    }

    @Override
    public final boolean hasMoreElements() {
        boolean result = false;
        // Once both are drained, first is null and this stays false.
        if (this.first != null) {
            if (this.first.hasMoreElements()) {
                result = true;
            } else {
                // The first enumeration is exhausted; continue with the second one.
                this.first = this.second;
                this.second = null;
                if (this.first != null) {
                    if (this.first.hasMoreElements()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Works without a prior hasMoreElements call. It advances to the second enumeration when the
     * first throws NoSuchElementException.
     */
    @Override
    public final E nextElement() {
        if (this.first == null) {
            throw new NoSuchElementException();
        }
        try {
            return this.first.nextElement();
        } catch (NoSuchElementException e) {
            this.first = this.second;
            this.second = null;
            if (this.first != null) {
                return this.first.nextElement();
            }
            throw new NoSuchElementException();
        }
    }
}
