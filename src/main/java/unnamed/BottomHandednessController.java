/*
 * Accepts only the Bottom layout mode and adds no other behaviour.
 */
package unnamed;

final class BottomHandednessController extends HandednessController {
    @Override
    public final boolean appliesTo(ExoLayoutMode mode) {
        return mode == ExoLayoutMode.Bottom;
    }
}
