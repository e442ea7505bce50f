/*
 * Adds no members; it links SequenceConverters to SequenceBuilders in the inheritance chain.
 */
package sequences;

public class SequenceOperations extends SequenceBuilders {
}
