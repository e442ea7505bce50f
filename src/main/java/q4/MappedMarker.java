package q4;

/**
 * Marks iterators and collections that are read-only views over another source.
 */
public interface MappedMarker {
}
