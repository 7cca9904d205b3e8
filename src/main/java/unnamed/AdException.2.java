/*
 * A checked exception type with no fields or messages of its own.
 */
package unnamed;

public final class AdException extends Exception {}
