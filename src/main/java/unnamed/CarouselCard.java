package unnamed;

/**
 * One card of a carousel ad: its ad and its place among the cards.
 */
public final class CarouselCard {
    public final int index;
    public final int count;
    public final AdItem item;

    public CarouselCard(int index, int count, AdItem item) {
        this.index = index;
        this.count = count;
        this.item = item;
    }
}
