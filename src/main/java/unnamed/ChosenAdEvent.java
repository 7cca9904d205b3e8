/*
 * Event that carries the picked ad, also exposed in a public field.
 */
package unnamed;

public final class ChosenAdEvent extends ChooseAdEvent {

  public ChoiceAd chosenAd;

  public ChosenAdEvent(final ChoiceAd chosenAd) {
    super(chosenAd);
    this.chosenAd = chosenAd;
  }
}
