/*
 * Event object carrying one mutable string value.
 */
package unnamed;

public class ScrollToCategoryEvent {
    public String value;

    public ScrollToCategoryEvent(String string) {
        value = string;
    }
}
