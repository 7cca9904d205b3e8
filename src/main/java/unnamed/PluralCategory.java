/*
 * Plural categories; loadStringBundle maps stored bytes to them by ordinal, so order matters.
 */
package unnamed;

public enum PluralCategory {

    ZERO, ONE, TWO, FEW, MANY, OTHER

}
