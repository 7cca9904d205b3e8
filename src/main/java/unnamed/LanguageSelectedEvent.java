/*
 * Carries the option a user picked on the language card.
 */
package unnamed;

public class LanguageSelectedEvent {
    public final ProtoEnumFour language;

    public LanguageSelectedEvent(ProtoEnumFour language) {
        this.language = language;
    }
}
