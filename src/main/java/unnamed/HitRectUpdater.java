/*
 * After layout, stores the picker container's hit rectangle, shifted down by the header offset,
 * for the sheet's touch test.
 */
package unnamed;

final class HitRectUpdater implements LayoutCallback2 {
    final TopicPickerSheet owner;

    HitRectUpdater(TopicPickerSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayout() {
        owner.getContentView().findViewById(R.id.picker_container).getHitRect(owner.hitRect2);

        int offset = owner.getResources()
                .getDimensionPixelSize(R.dimen.start_page_header_offset);

        // Both edges move by the same amount: with top 0, bottom 400 and offset 56 the rectangle
        // becomes 56 to 456.
        owner.hitRect2.bottom += offset;
        owner.hitRect2.top += offset;
    }
}
