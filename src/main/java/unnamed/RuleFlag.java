/*
 * Markers attached to RuleType constants: EXCEPTIONS on GENERICBLOCK, GLOB on the two glob
 * variants.
 */
package unnamed;

enum RuleFlag {
    EXCEPTIONS,
    GLOB;

    RuleFlag() {
    }
}
