/*
 * Shows a piece of text with a QR code for it and closes on any tap. createFromIntent turns a
 * matching intent into an action that opens this fragment, with the intent's data stored as the
 * text argument. onCreateView reads that argument back to fill the label and to encode the image.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class QrCodeFragment extends OperaFragment implements View.OnClickListener, Marker {
    /**
     * Returns null unless the intent is non-null, has the action com.opera.android.qr.show and
     * carries data; the string form of the data URI becomes the text.
     */
    public static Action createFromIntent(Intent intent) {
        if (intent != null && "com.opera.android.qr.show".equals(intent.getAction()) && intent.getData() != null) {
            String text = intent.getData().toString();
            Bundle arguments = new Bundle();
            arguments.putString("text", text);
            QrCodeFragment fragment = new QrCodeFragment();
            fragment.setArguments(arguments);
            FragmentTransitionBuilder transition = FragmentTransition.forFragment(fragment);
            return new ActionList(transition.build());
        }
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.qr_code_fragment, container, false);
        // The whole layout is the click target, so a tap anywhere on it dismisses the fragment.
        layout.setOnClickListener(this);
        // The arguments are the source of the text; they are kept when the fragment is recreated.
        String text = getArguments().getString("text");
        TextView textView = (TextView) layout.findViewById(R.id.notification_title_text);
        textView.setText(text);
        ImageView qrCode = (ImageView) layout.findViewById(R.id.qr_code_image);
        QrCodeGenerator.getInstance();
        // The code is square and sized to the shorter screen side; on a 1080 by 1920 pixel screen
        // it is 1080 by 1080.
        int size = Math.min(ScreenUtil.getWidth(), ScreenUtil.getHeight());
        Bitmap bitmap = QrCodeGenerator.encode(text, size, size);
        qrCode.setImageBitmap(bitmap);
        return layout;
    }

    @Override
    public final void onClick(View v) {
        dismissFragment(true);
    }
}
