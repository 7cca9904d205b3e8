/*
 * Shows the update prompt that CheckPromptRunnable announces. It builds an UpdatePromptDialog that
 * ignores taps outside it. It then inflates the prompt layout into the overlay container and fills
 * the image, title, summary and install button from prompt. The install button goes to an
 * InstallClickListener, which installs from prompt.apkPath and dismisses this fragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.StylingTextView;

public final class UpdatePromptDialogFragment extends ListenableDialogFragment {
    /**
     * Must be set before the view is created, since onCreateView reads it without a null check.
     */
    public UpdateDialogInfo prompt;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        UpdatePromptDialog dialog = new UpdatePromptDialog(this, getActivity(), getTheme());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogTheme(R.style.DialogAnimation);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.overlay_dialog, container, false);
        inflater.inflate(R.layout.prompt_update_dialog_fragment, (ViewGroup) root.findViewById(R.id.overlay_fragment_container));
        root.findViewById(R.id.background).setVisibility(View.GONE);

        // The image is optional; without one the view keeps its layout default.
        if (prompt.background != null) {
            root.findViewById(R.id.image).setBackground(prompt.background);
        }
        ((TextView) root.findViewById(R.id.overlay_title)).setText(prompt.title);
        ((TextView) root.findViewById(R.id.summary)).setText(prompt.description);

        StylingTextView installButton = (StylingTextView) root.findViewById(R.id.update_positive_button);
        installButton.setText(prompt.positiveButton);
        installButton.setOnClickListener(new InstallClickListener(this));
        return root;
    }
}
