package app.provider2;

/**
 * A provider for objects of type {@code T}.
 */
public interface Provider<T> {

    /**
     * @return the value.
     */
    T get();
}
