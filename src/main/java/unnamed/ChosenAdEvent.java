package unnamed;

/**
 * Hands the ad picked by tap or timeout to onOptionSelected.
 */
public final class ChosenAdEvent extends PlayerEvent {

  public ChoiceAd chosenAd;

  public ChosenAdEvent(final ChoiceAd chosenAd) {
    this.chosenAd = chosenAd;
  }
}
