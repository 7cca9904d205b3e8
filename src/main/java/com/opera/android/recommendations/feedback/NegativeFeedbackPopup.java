/*
 * Shows a bottom sheet with one row per LoaderBase, each displaying that item's icon, title and
 * description resources. Tapping a row disables the whole sheet, runs the item's load action and
 * hides the sheet. The container is found in onFinishInflate, and the create callback and
 * setEnabled both depend on that lookup having run.
 */
package com.opera.android.recommendations.feedback;

import com.opera.android.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;

import java.util.List;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.LoaderBase;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;

public class NegativeFeedbackPopup extends BottomSheet {

    ViewGroup container;

    public static SheetHolder create(final List<LoaderBase> items) {
        return new SheetHolder(R.layout.negative_feedback_bottom_sheet, new SheetCallbacks() {
            @Override
            public void onSheetCreated(BaseBottomSheet sheet) {
                // Marked final so the click listeners created inside the loop can reach it.
                final NegativeFeedbackPopup dialog = (NegativeFeedbackPopup) sheet;
                LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
                // An empty list leaves the container with no rows.
                for (final LoaderBase item : items) {
                    View view = inflater
                            .inflate(R.layout.negative_feedback_item, dialog.container, false);
                    ((StylingImageView) view.findViewById(R.id.image)).setImageResource(item.getIconRes());
                    ((TextView) view.findViewById(R.id.title)).setText(item.getTitleRes());
                    ((TextView) view.findViewById(R.id.description)).setText(item.getDescriptionRes());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Disabling first means the rows stop accepting clicks before load
                            // runs, so a second tap during loading or hiding does not trigger
                            // another row.
                            dialog.setEnabled(false);
                            item.load();
                            dialog.hideSheet();
                        }
                    });
                    dialog.container.addView(view);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public NegativeFeedbackPopup(Context context) {
        super(context);
    }

    public NegativeFeedbackPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NegativeFeedbackPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        container = (ViewGroup) findViewById(R.id.item_container);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            container.getChildAt(i).setEnabled(enabled);
        }
    }
}
