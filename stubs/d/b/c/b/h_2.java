// Stand-in for Guava's ImmutableList, backed by the JDK's immutable lists.
package d.b.c.b;

import java.util.AbstractList;
import java.util.List;

public final class h_2<E> extends AbstractList<E> {

    private final List<E> elements;

    private h_2(List<E> elements) {
        this.elements = elements;
    }

    public static <E> h_2<E> z(E element) {
        return new h_2<>(List.of(element));
    }

    @SafeVarargs
    public static <E> h_2<E> B(E... elements) {
        return new h_2<>(List.of(elements));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
