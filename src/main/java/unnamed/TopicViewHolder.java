/*
 * Holds one topic picker row: label, spinner placeholder and two action views. It sets a click
 * handler on the row and registers itself as a TopicItemCallback on the sheet. The sheet can then
 * disable the row, or switch its look between expanded and collapsed depending on whether its
 * topic is the selected one.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.PullSpinner;
import com.opera.android.custom_views.StylingTextView;

final class TopicViewHolder extends RecyclerView.ViewHolder implements TopicItemCallback {

    Language topic;
    final TopicPickerSheet owner;
    View primaryAction;
    View secondaryAction;
    StylingTextView title;
    private View itemRoot;
    private View spinnerContainer;

    TopicViewHolder(TopicPickerSheet owner, View view) {
        super(view);
        this.owner = owner;
        this.itemRoot = view;
        this.title = (StylingTextView) view.findViewById(R.id.topic_label);
        this.spinnerContainer = view.findViewById(R.id.spinner_placeholder);
        this.primaryAction = view.findViewById(R.id.primary_action);
        this.secondaryAction = view.findViewById(R.id.secondary_action);
        this.itemRoot.setOnClickListener(new TopicItemClickListener(this, owner, view));
        this.itemRoot.setClickable(true);
        // The spinner is the placeholder's first child. It starts still with the primary dark
        // color and is tagged with a SpinnerBinder that sets the same color when applied.
        PullSpinner spinner = (PullSpinner) ((ViewGroup) spinnerContainer).getChildAt(0);
        ThemeColors.tagView(spinner, new SpinnerBinder(this, spinner));
        spinner.setIndicatorColor(ThemeColors.getPrimaryDarkColor());
        spinner.setSpinning(false);
        spinner.setSize(2);
        // Registration happens once per created holder, not per bind, so a recycled holder stays
        // in the sheet's set.
        TopicPickerSheet.addCallback(owner, this);
    }

    @Override
    public final void onReset() {
        // Only the click flag changes; the views stay as they are.
        this.itemRoot.setClickable(false);
    }

    @Override
    public final void setExpanded(boolean expanded) {
        boolean selected = TopicPickerSheet.isSelectedTopic(owner, topic);
        itemView.setSelected(selected);

        // Selected and expanded hides primary and shows secondary. Selected and collapsed shows
        // the spinner and primary. Not selected hides only the spinner, and the other views keep
        // their state.
        if (selected) {
            if (expanded) {
                this.primaryAction.setVisibility(View.GONE);
                this.secondaryAction.setVisibility(View.VISIBLE);
            }
            else {
                this.spinnerContainer.setVisibility(View.VISIBLE);
                this.primaryAction.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.spinnerContainer.setVisibility(View.GONE);
        }
    }
}
