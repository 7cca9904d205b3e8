package unnamed;

/**
 * Default ad style; the resources differ from AdStyleA, and both pass false.
 */
final class AdStyleDefault extends AdViewHolderFactory {

    AdStyleDefault() {
        super(new AdLayoutConfig(2131689765, 2131689765, 2131689765, 2130969212, 2130969216, 2130969204,
                2130969208, 2130969268, 2130969260, 2130969264, 2130969240, 2130969236, 2130969248, 2130969244,
                2130969280, 2130969284, 2130969272, 2130969276, 2130969256, 2130969252, 2130969232, 2130969228,
                2130969224, 2130969220), false);
    }
}
