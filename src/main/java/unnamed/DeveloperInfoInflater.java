/*
 * Fills a dialog with the developer-info layout by inflating it, adding it to the parent, then
 * setting three text views to the product OS, a user id or its default, and the product version,
 * each read from static helpers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class DeveloperInfoInflater implements ContentInflater
{
	@Override
	public final void inflateContent(OperaDialog dialog, LayoutInflater inflater, ViewGroup parent)
	{
		// With attachToRoot false the view comes back unattached, which is why the next line adds
		// it to the parent.
		View v = inflater.inflate(R.layout.developer_info, parent, false);
		parent.addView(v);
		TextView s1 = (TextView)v.findViewById(R.id.product_os);
		String bundleFormat = NetworkStateNotifier.getProductOs();
		s1.setText(bundleFormat);
		TextView s2 = (TextView)v.findViewById(R.id.preciousness);
		dialog.getContext();
		String appName = BrowserData.getUserIdOrDefault();
		s2.setText(appName);
		TextView s3 = (TextView)v.findViewById(R.id.product_version);
		CharSequence family = NetworkStateNotifier.getProductVersion();
		s3.setText(family);

	}

}
