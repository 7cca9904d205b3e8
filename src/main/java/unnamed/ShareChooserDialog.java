/*
 * Dialog that lists the apps able to receive a plain-text share of a URL, plus a QR-code entry at
 * the top. The constructor builds one ACTION_SEND intent and asks the package manager for matching
 * activities. It wraps each one in a ResolveInfoShareItem, and all of them share one ShareText
 * payload. inflateContent shows the targets through ShareTargetAdapter. Picking a row posts a
 * ShareEvent when the target has a payload, dismisses the dialog and starts the target's intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.opera.android.MiniActivity;

import java.util.ArrayList;
import java.util.List;

public final class ShareChooserDialog extends ThemedDialog implements AdapterView.OnItemClickListener, ContentInflater {
    final private ShareTargetAdapter adapter;
    final int iconWidth;
    final int iconHeight;

    public ShareChooserDialog(Context context, String title, String url, String text) {
        super(context);
        setTitle(R.string.share_dialog_title);
        setContentProvider(this);

        final PackageManager pm = context.getPackageManager();
        final Uri uri = Uri.parse(url);

        final Intent actionSend = new Intent(Intent.ACTION_SEND, uri);
        actionSend.setType("text/plain");
        actionSend.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        actionSend.putExtra(Intent.EXTRA_TEXT, url);

        final ShareText payload = new ShareText(text);

        final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(actionSend, 0);
        // The extra slot leaves room for the QR item.
        final List<ShareTarget> targets = new ArrayList<ShareTarget>(resolveInfos.size() + 1);

        for (ResolveInfo resolveInfo : resolveInfos) {
            targets.add(new ResolveInfoShareItem(actionSend, resolveInfo, payload));
        }

        // Add the QR-code share item first.
        final Intent qrShare = new Intent("com.opera.android.qr.show", uri);
        final Context appContext = getContext().getApplicationContext();
        AppContext.getMiniActivityClass();
        // The QR intent is explicit and aimed at MiniActivity in this app through the application
        // context.
        qrShare.setClass(appContext, MiniActivity.class);
        // Inserting at index 0 shifts the resolved apps down, so the QR item is always the first
        // row.
        targets.add(0, new QrShareItem(qrShare));

        adapter = new ShareTargetAdapter(this, context);
        adapter.items = targets;

        final Resources resources = context.getResources();
        // These sizes are read once here, and the adapter uses them to size every row icon.
        iconWidth = resources.getDimensionPixelSize(R.dimen.dialog_item_icon_width);
        iconHeight = resources.getDimensionPixelSize(R.dimen.dialog_item_icon_height);
    }

    @Override
    public void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.share_chooser_content, container);

        ListView list = (ListView) container.findViewById(R.id.share_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter tags each row view with its ShareTarget, so the target is read from the view
        // and not from the position.
        final ShareTarget target = (ShareTarget) view.getTag();

        // post a share event when the target carries a payload.
        if (target.payload != null) {
            EventBus.post(new ShareEvent(target.payload.text));
        }

        dismiss();
        getContext().startActivity(target.getIntent());
    }
}
