package unnamed;

import java.util.Iterator;

public final class CharRange implements Iterable, MappedMarker {
    public final char first;
    public final char last;
    public final int step;

    static {
        new CharRange('\u0001', '\u0000');
    }

    public CharRange(char first, char last) {
        this.first = first;
        this.last = (char) Progressions.lastElement(first, last, 1);
        this.step = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            if (!isEmpty() || !((CharRange) obj).isEmpty()) {
                CharRange charRange = (CharRange) obj;
                if (this.first != charRange.first || this.last != charRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    public final boolean isEmpty() {
        return Comparisons.compare(this.first, this.last) > 0;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(this.first, this.last, this.step);
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
