/*
 * Click handler for a topic row. Every tap posts a TopicFollowEvent with the row's language as
 * text. Tapping the already selected row closes the sheet, and tapping any other row makes it the
 * new selection.
 */
package unnamed;

import android.view.View;

final class TopicItemClickListener implements View.OnClickListener {
    final TopicViewHolder holder;
    final TopicPickerSheet sheet;
    final View root;

    TopicItemClickListener(TopicViewHolder holder, TopicPickerSheet sheet, View root) {
        this.holder = holder;
        this.sheet = sheet;
        this.root = root;
    }

    @Override
    public final void onClick(View view) {
        EventBus.post(new TopicFollowEvent(holder.topic.toString()));

        // The root's selected state is set at bind and by setExpanded, matching the sheet's
        // current selection.
        if (root.isSelected()) {
            holder.owner.detach();
        }
        else {
            TopicPickerSheet.selectTopic(holder.owner, holder.topic);
        }
    }
}
