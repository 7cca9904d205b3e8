/*
 * Builds the ads debug page. It inflates the view once, then fills the list with a snapshot of ad
 * state on each page creation or resume. The rows are label and value pairs taken from the ads
 * service, the network client and the A/B testing config, with times in a millisecond pattern.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final public class AdsDebugPageProvider implements PageFactory {
  private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
  final Context context;
  final View rootView;
  final RecyclerView recyclerView;

  public AdsDebugPageProvider(Context context) {
    this.context = context;
    // Inflated against a throwaway FrameLayout so that layout parameters resolve, but not attached
    // to it.
    this.rootView = LayoutInflater.from(context).inflate(R.layout.ads_debug_page_content, new FrameLayout(context), false);
    this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.ads_debug_info_list);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    this.recyclerView.addItemDecoration(new DividerDecoration(context));
  }

  static List<ValuePair<String, String>> buildDebugInfoList() {
    List<ValuePair<String, String>> infoList = new ArrayList<>();
    long downloadTime = AppContext.getAdsService().getLastRefreshTime();
    // A zero refresh time, which the service returns before any config has loaded, gives a null
    // value instead of the epoch date.
    infoList.add(new ValuePair<>("Last config download", downloadTime != 0L ? timestampFormat.format(new Date(downloadTime)) : null));
    infoList.add(new ValuePair<>("Hashed OPID", AdNetworkClient.getSha256Digest()));
    infoList.add(new ValuePair<>("AB Group", AbTestingConfig.getInstance().getTestGroup()));
    infoList.add(new ValuePair<>("Country", AdNetworkClient.getCountryCode()));
    // Inserted at index zero, so Generated heads the list above the four rows added earlier.
    infoList.add(0, new ValuePair<>("Generated", timestampFormat.format(new Date())));
    return infoList;
  }

  @Override
  public final Page createPage(Uri uri, boolean force) {
    // Each call refreshes the shared list and returns a new page over the same views; the uri and
    // the force flag are unused.
    this.recyclerView.setAdapter(new AdsDebugInfoAdapter(this.context, buildDebugInfoList()));
    return new AdsDebugPage(this, (byte) 0);
  }

  @Override
  public final void release() {
  }
}
