package v2;

/**
 * A resource that holds a value of type T.
 */
public interface v_2<T> {
    /**
     * The class of the held value.
     */
    Class<T> b();

    T get();

    /**
     * Size of the held value in bytes.
     */
    int a();

    /**
     * Releases the held value once it is no longer used.
     */
    void d();
}
