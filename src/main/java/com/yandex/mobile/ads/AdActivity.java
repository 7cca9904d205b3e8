/*
 * Hosts one of two full-screen windows chosen by the "window_type" intent extra: an interstitial
 * ad drawn by an ad view and controller built from the ad response's content, or an in-app browser
 * with a title bar, back and forward buttons and a progress bar. onCreate reads the extras, builds
 * the whole view tree in code and then reports the window type. Later lifecycle calls and the
 * interface callbacks branch on windowType and send integer result codes, sometimes with a Bundle,
 * to the ResultReceiver passed in the intent. windowType is fixed once in onCreate, and the fields
 * built for one window type stay null in the other.
 */
package com.yandex.mobile.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PinkiePie;
import com.yandex.mobile.ads.d.c;
import com.yandex.mobile.ads.l.a;
import com.yandex.mobile.ads.utils.m;

import java.io.Serializable;
import java.util.Map;

/**
 * The activity is handed to the ad controller and to the browser view as their listener in
 * onCreate; the methods named a, b, c and d turn their events into progress changes, close button
 * visibility, result codes or finish().
 */
public final class AdActivity extends Activity implements d.c,
                                                          com.yandex.mobile.ads.d.b,
                                                          c {

	/**
	 * Close button side in dp, converted by m.a; the same amount is added to the outer container's
	 * width and height so the button's overhang has room.
	 */
	private static final float CLOSE_BUTTON_SIZE_DP = 25;
	private RelativeLayout adContainer;
	private RelativeLayout backgroundLayout;
	private k.f containerView;
	private RelativeLayout rootLayout;
	private View closeButton;
	private y adView;
	/**
	 * Read from the intent only for interstitials and passed along with each clicked URL in
	 * a(String).
	 */
	private boolean shouldOpenLinksInApp;
	/**
	 * Null for browser windows or when the extra can't be read; an interstitial without it
	 * finishes in onCreate.
	 */
	private l<String> adResponse;
	/**
	 * May be null, in which case sendResult drops every event.
	 */
	private ResultReceiver resultReceiver;
	/**
	 * Set once in onCreate, defaulting to the browser window when the extra is empty;
	 * isInterstitial and isBrowser compare against it.
	 */
	private String windowType;

	private String browserUrl;
	private LinearLayout controlPanel;
	private TextView titleView;
	private ImageView backButton;
	private ImageView forwardButton;
	private ProgressBar progressBar;
	/**
	 * Built in onCreate from the ad content and released in onDestroy after the ad view.
	 */
	com.yandex.mobile.ads.d.a.d adController;
	/**
	 * Created only for browser windows; null for interstitials.
	 */
	com.yandex.mobile.ads.d.d browserView;

	/**
	 * The bar is brought to the front only on the change to visible, so repeated show calls don't
	 * reorder children each time; requestLayout and invalidate make the new drawing order take
	 * effect on older platforms.
	 */
	private void setProgressVisibility(int visibility) {
		if (View.VISIBLE == visibility && View.VISIBLE != progressBar.getVisibility()) {
			progressBar.bringToFront();
			rootLayout.requestLayout();
			rootLayout.invalidate();
		}
		progressBar.setVisibility(visibility);
	}

	/**
	 * Every lifecycle and ad event goes through here; with no receiver in the intent the codes are
	 * dropped, not queued.
	 */
	private void sendResult(int resultCode, Bundle bundle) {
		if (resultReceiver != null) {
			resultReceiver.send(resultCode, bundle);
		}
	}

	/**
	 * Any exception while unparcelling the extra is swallowed and yields null, which onCreate
	 * treats as no ad and finishes the interstitial.
	 */
	private l<String> getAdResponse() {
		l<String> response = null;
		try {
			response = getIntent().getParcelableExtra("extra_interstitial_response");
		} catch (Exception e) {
		}
		return response;
	}


	/**
	 * Falls back to false when the extra is missing or reading it throws.
	 */
	private boolean shouldOpenLinksInApp() {
		boolean shouldOpenLinksInApp = false;
		try {
			shouldOpenLinksInApp = getIntent().getBooleanExtra("extra_interstitial_isShouldOpenLinksInApp", false);
		} catch (Exception e) {
		}
		return shouldOpenLinksInApp;
	}

	/**
	 * Returns null on failure, which silences all results.
	 */
	private ResultReceiver getResultReceiver() {
		ResultReceiver resultReceiver = null;
		try {
			resultReceiver = getIntent().getParcelableExtra("extra_receiver");
		} catch (Exception e) {
		}
		return resultReceiver;
	}

	/**
	 * Sends 5 for an interstitial and 6 for a browser, once per onCreate after setContentView; any
	 * other window type sends nothing.
	 */
	private void sendWindowTypeEvent() {
		if (isInterstitial()) {
			sendResult(5, null);
		} else if (isBrowser()) {
			sendResult(6, null);
		}
	}

	private boolean isInterstitial() {
		return "window_type_interstitial".equals(windowType);
	}

	private boolean isBrowser() {
		return "window_type_browser".equals(windowType);
	}

	/**
	 * Reports code 12 only while showing an interstitial; browser windows ignore the event.
	 */
	@Override
	public void a() {
		if (isInterstitial()) {
			sendResult(12, null);
		}
	}

	@Override
	public void a(WebView view) {

	}

	/**
	 * Scales progress by 100 to fit the bar's max of 10000: a progress of 45 sets 4500 and keeps
	 * the bar shown, while 100 reaches 10000, copies the page title into the title view and hides
	 * the bar. progressBar and titleView are created only for the browser window.
	 */
	@Override
	public void a(WebView view, int progress) {
		progressBar.setProgress(progress * 100);
		if (10000 > progress * 100)
			setProgressVisibility(View.VISIBLE);
		else {
			titleView.setText(view.getTitle());
			setProgressVisibility(View.GONE);
		}
	}

	/**
	 * For an interstitial, sends code 0 with the tracking parameters as a Serializable extra, then
	 * configures containerView around the centre of the rectangle m.b gives for adContainer: a 600
	 * by 400 rectangle passes the point (300, 200) and the single value 300. The cast throws if
	 * the map isn't Serializable.
	 */
	@Override
	public void a(y adView, Map<String, String> trackingParameters) {
		if (isInterstitial()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("extra_tracking_parameters", (Serializable) trackingParameters);
			sendResult(0, bundle);
			k.f containerView = this.containerView;
			Rect rect = m.b(adContainer);
			containerView.a(rect.width() / 2.0F, rect.height() / 2.0F);
			containerView.a(rect.width() / 2.0F);
			containerView.a();
			containerView.a(c.a.a);
			containerView.b(c.a.b);
			containerView.b();
		}

	}

	/**
	 * Hands a clicked URL to l.a.a together with the ad response, the open-in-app flag and the
	 * receiver; ignored for browser windows or when there is no response.
	 */
	@Override
	public void a(String url) {
		if (isInterstitial() && adResponse != null) {
			com.yandex.mobile.ads.l.a.a(this, url, adResponse, shouldOpenLinksInApp, resultReceiver);
		}
	}

	@Override
	public void a(boolean isFullscreen) {

	}

	@Override
	public void b() {
		setProgressVisibility(View.VISIBLE);
	}

	/**
	 * Touches the close button only when the requested state differs from whether it is currently
	 * GONE, so repeated calls with the same value leave it alone.
	 */
	@Override
	public void b(boolean hidden) {
		if (hidden != (View.GONE == closeButton.getVisibility())) {
			closeButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void c() {
		setProgressVisibility(View.GONE);
	}

	/**
	 * Closes the window on request; onDestroy then sends the closing result code.
	 */
	@Override
	public void d() {
		finish();
	}

	@Override
	public void onAdFailedToLoad(AdRequestError error) {

	}

	/**
	 * In the browser, back walks the page history while there is any; once the history is empty,
	 * or for an interstitial, the default handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (isBrowser() && browserView.canGoBack()) {
			if (browserView.canGoBack()) {
				browserView.goBack();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing or empty extra selects the browser window, so only an explicit unknown value
		// reaches the finish() branch below.
		String windowTypeIntentExtra = getIntent().getStringExtra("window_type");
		windowType = TextUtils.isEmpty(windowTypeIntentExtra) ? "window_type_browser" : windowTypeIntentExtra;
		// requestFeature has to run before any content is set, so it comes before every
		// setContentView call below.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		if (isInterstitial()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else if (isBrowser() && o.c(16)) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}

		rootLayout = new RelativeLayout(this);

		if (isInterstitial()) {
			rootLayout.setBackgroundDrawable(k.b.b);
		} else {
			rootLayout.setBackgroundDrawable(k.b.a);
		}

		// Read for every window type before the branches, so browser windows report their events
		// too.
		resultReceiver = getResultReceiver();

		if (isInterstitial()) {
			adResponse = getAdResponse();
			shouldOpenLinksInApp = shouldOpenLinksInApp();

			// Orientation changes only when exactly one of the two checks on the ad size passes:
			// if only o.b accepts it, o.b maps the current orientation to the request, and if only
			// o.a does, o.a maps it. When both or neither pass the value stays UNSPECIFIED and
			// nothing is requested.
			if (adResponse != null) {
				int newOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
				int currentOrientation = getResources().getConfiguration().orientation;
				AdSize adSize = adResponse.b();
				boolean isValidOrientationV = o.a(this, adSize);
				boolean isValidOrientationH = o.b(this, adSize);
				if (isValidOrientationV != isValidOrientationH) {
					if (isValidOrientationH) {
						newOrientation = o.b(currentOrientation);
					} else {
						newOrientation = o.a(currentOrientation);
					}
				}
				if (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED != newOrientation) {
					setRequestedOrientation(newOrientation);
				}
			}

			// Empty content leaves adView null, which finishes the activity below.
			if (adResponse != null) {
				String adContent = adResponse.n();
				if (!TextUtils.isEmpty(adContent)) {
					ah adView = new ah(this, adResponse);
					// c.a() runs before c.a(adContent) builds the controller, which gets this
					// activity twice as listener and is then given the content.
					com.yandex.mobile.ads.d.a.a.c.a();
					adController = com.yandex.mobile.ads.d.a.a.c.a(adContent).a(adView, this, this);

					adController.a(adContent);
					this.adView = adView;
					k.e closeButtonView = new k.e(this);
					closeButtonView.g = 1.0F;
					closeButtonView.invalidate();
					closeButton = closeButtonView;
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});
				}
			}
		} else if (isBrowser()) {
			browserUrl = getIntent().getStringExtra("extra_browser_url");
			browserView = new com.yandex.mobile.ads.d.d(this);
		} else {
			finish();
		}

		// Returning here keeps the layout code from dereferencing a null adView.
		if (isInterstitial() && adView == null) {
			finish();
			return;
		}

		if (isInterstitial()) {
			// The id must be set before the close button rules read adView.getId() below.
			adView.setId(2);
			containerView = new k.f(this);
			adContainer = new RelativeLayout(this);
			adContainer.setBackgroundColor(Color.TRANSPARENT);
			backgroundLayout = new RelativeLayout(this);
			backgroundLayout.setBackgroundDrawable(k.b.c);
			RelativeLayout.LayoutParams adViewLayoutParams = k.c.a(this, adResponse);
			adContainer.addView(adView, adViewLayoutParams);
			// These params are enlarged by the close button size, capped by m.a(this) and
			// m.b(this): with params 300 wide, a 50 px button and a cap of 1080, the width becomes
			// 350.
			RelativeLayout.LayoutParams animatedContainerLayoutParams = k.c.a(this, adResponse);
			int closeButtonTotalSize = m.a(this, CLOSE_BUTTON_SIZE_DP);
			animatedContainerLayoutParams.width = Math.min(animatedContainerLayoutParams.width
					+ closeButtonTotalSize, m.a(this));
			animatedContainerLayoutParams.height = Math.min(animatedContainerLayoutParams.height
					+ closeButtonTotalSize, m.b(this));
			containerView.b(adContainer, animatedContainerLayoutParams);
			containerView.a(backgroundLayout, adViewLayoutParams);

			// With a 50 px button the margin is 25 px; setMargins below applies it to the top and
			// right edges only.
			int closeButtonSize = m.a(this, CLOSE_BUTTON_SIZE_DP);
			int closeButtonMargin = closeButtonSize >> 1;
			RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(closeButtonSize,
					closeButtonSize);
			closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, adView.getId());
			closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, adView.getId());
			ViewGroup.LayoutParams adViewParams = adView.getLayoutParams();
			// With an ad 1040 px wide, a 50 px button and m.a(this) of 1080, 1090 reaches the
			// limit, so the margin stays positive and the button sits inside the ad.
			boolean exceedsScreenWidth = adViewParams.width + closeButtonSize >= m.a(this);
			boolean exceedsScreenHeight = closeButtonSize + adViewParams.height >= m.b(this);
			// the button sticks out of the ad's corner by half its size unless the ad fills the screen
			if (!exceedsScreenWidth && !exceedsScreenHeight) {
				closeButtonMargin = -closeButtonMargin;
			}
			closeButtonLayoutParams.setMargins(0, closeButtonMargin, closeButtonMargin, 0);
			adContainer.addView(closeButton, closeButtonLayoutParams);

			// k.c.a with a null response gives the container's params; the content view is set
			// only after the whole tree is built.
			rootLayout.addView(containerView, k.c.a(this, null));
			setContentView(rootLayout);
			sendWindowTypeEvent();
		} else if (isBrowser()) {
			controlPanel = new LinearLayout(this);
			// The id lets the progress bar and the browser view be placed below the panel.
			controlPanel.setId(1);
			controlPanel.setOrientation(LinearLayout.HORIZONTAL);
			controlPanel.setBackgroundColor(k.a.c);

			titleView = new TextView(this, null, android.R.style.Widget_TextView);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, k.g.BROWSER_CONTROL_PANEL_TITLE_TEXT_SIZE.b(this));
			titleView.setGravity(Gravity.CENTER);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setTypeface(Typeface.SANS_SERIF);
			titleView.setMaxLines(1);
			titleView.setSingleLine(true);
			titleView.setHorizontallyScrolling(false);
			titleView.setHorizontalFadingEdgeEnabled(false);
			titleView.setVerticalScrollBarEnabled(false);
			titleView.setVerticalFadingEdgeEnabled(false);
			titleView.setTextColor(getResources().getColor(android.R.color.primary_text_light));
			int padding = m.a(this, 8);
			titleView.setPadding(padding, 0, padding, 0);

			// The back icon gets two units less padding than the forward icon; both paddings come
			// from BROWSER_CONTROL_PANEL_BUTTON_PADDING through m.a.
			backButton = k.d.a(this, "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA3NpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDIxIDc5LjE1NDkxMSwgMjAxMy8xMC8yOS0xMTo0NzoxNiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDplYTU1MjZhNi03OTE2LTRmMTgtODYzMS0yNzhhZDExMmYzZTEiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6NjU5RTY2QUVFRkQ5MTFFMzhDMDlBNTRBQThBMUNENDAiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6NjU5RTY2QURFRkQ5MTFFMzhDMDlBNTRBQThBMUNENDAiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChNYWNpbnRvc2gpIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6OTI2NGYzMTUtN2UxOS00ZmMzLWEwMTMtMTk4Y2FmMzE3ODYyIiBzdFJlZjpkb2N1bWVudElEPSJ4bXAuZGlkOmVhNTUyNmE2LTc5MTYtNGYxOC04NjMxLTI3OGFkMTEyZjNlMSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PjfoweoAAAlESURBVHjazFsJbFRlEP53W1tLW6BUkEKxUEAsFZDLqERbFChERA4FQfDkkHgBUUPkiOFOUKKCQJEYPDAaBVSQoiCHGMpRRA5BEctRobRAOZeCQOsM/R6dPnf3vX373m4n+bLXO/6ZN//MN/P/61LOSyKhNaE54TZCfUJtQi1CJI65SjhLOEMoJBwhHCDsIZxwcnAuh66bTniQ0J6QEuS1jhI2E1YT/qzOBogl9CZ0JyQ7ZFj2jJWE5YSL1cUA7MqPQ/lY8X0ZYSdhK14vED4kRNtwz/OEZYSvcN2wGIDPfZgwnBAvvvcQficshfLl4renCM9auFcepsEjuinFcSObsEp3H8cNwMFsLCHNzzH8ZPoTSsV3UYSPCA11x/Lgj8PFD+P9eVyDX08SijDeToQhhNvF+RwspyGAOm6ALoQxhBh8LiZ8g/cNCG0JJYR3oIxeWPm+hK7wnN2Et3COL5lEcMMQnCn2w5gvIcsoxISZhPVOGYAH8CIGrz01dvHJiAFFMAY/jX8JN+HVl3AsaEfYhjToT0YS7oPx2O3fg6I1CM8T+ghdOC7MRwyyzQCszDhCBj6fwVPZgc8/4hiFQJeMNLiCsMDAEHZIR8J4Qk183ojxXbXDAExWphM6iFT0miAokQh48T7OPwQvyXfQAHWRgSaLFMxBc4KRESJMuP0EuJ9Mew/gwkxSphIa+7lGbbC/NQ4pfydhFqbGbMJdhFtgCI5JvwRjgFdAbPQSR2hDyCTc4ePcTYT3kTGuIkIX26w8T7MpiCdMtb/EdGwHr0jF1PzVigG6IMf7iwu1fPy2GmxtOyEHXsCDXWezATzQgb2wG57+GsSADEzLVvDU/EBiwG2IpDGI9oGmSx7EBwiWoRKOUUMR/U/gczQMxFxkGAxhaACe9/N0RMNIOCVtIFyBm/+lQi/6YC1JFuu5izBKzxi9GaAfCIZZMRVtHZQU6MGkqx7hC93v18RUn44Y4dMAnEcXI8iZcf19hNGEyyp88iRc/xxcvylqh6N4KC3gzVGYkoMRO264jZT+UN4MR+AbvBlm5RXYoPbwaiLYTRQ1SDQKphQE4wGoR/6nZBzcJ9bETdnSr1opPhyQBPCSAcg+OSimpNwMz66DAmugVkbLNMh8/h6TN2V+UKCqh1yCF7KLf0poQuiBNlwyMtlxpOFEMRX2Sg/g18/B2OTcLwD1LQI47w8idFbVR3qgIEr08ftORH/W6RMYJR/n3IgBbaC8flpMBJeXDc5BsGppNTFAXz/Ka7GhHtLzD1CcGWIzwgFtCgwApZVP/wLIkJRSlK/FVjswNkoalGkH7uIvRvRCbNuA9y7okqcpy+6fpCq6ri3w3RZ0faTcjQvsAa0tCpPy7K2LLPQXzyEFJoE3PBOJiyUJUtMYF2Y3b0Q4jV7eMjRAtsKqoxFV14EJngqhAV5W1pqrNQVh47RYh10nXRywDcRiBb7/GBVWV13KY6PMQKnZEeVnqKQBip5g0qYm6RFID61RRLwLF8nFk22ItFKEjCDn/hVMhTUhfvrnQWjSLZ7vErGuwC06KIU6Pl+AGDAdrj5TtL3CLfcHeb5WpTZyo/RVfogNFw9fg0xcEt8nIyi6Q6x8c5GyrYq2mJIUKbi/Pzf+DnmzG8pK7stngUmeQn7dCk/5GRWYU2IH/9DGF+dCwOMcye3kuQYnZiLvdoKy3sR0RzaIOTyH0DKIaxzAAy1xi2rKjGXXowF50GB+TnIwXnAAeyPIpovmATXcytrqkNHq773g3QMRse0WzlSzgzhf8063W1gjxuTJ3Fy41SRbG44Su64DRtAWYK/5ULDEhAdciQQ9TBBTwUiyAhxoNErtuTYboAxesAJ1TAn6FCUizY0gPOEjjlznFJFgdQkm2Rwf38XCYHuqit78FgeKqIN+YtICxCT9anSUxmjdqnIFt5GJm7Hrx1sYZAwI1UIYMEKFRhJAnfWixaVCtyBA9U1E7qMqwOVnnXAdPg6dm97Knt0iRvfTB/ki9AdYDkfAShk4kGuAkwYX/ZvwaJAMMB7tt54w+llwfLunRyEKJ8kc9wuvWOrWemOiM2Qk/6iKxqMdUhtNjUXK/wJrMJwhx0sK1WSPGy5xTDQ8zAiXyZdtHqhTewgKdelPS+HcFzzjFt0fzQPqmLgoT5Nsm1yWC5OJ8CwnRG60/A3FlELtcmMea4HNHUCa4w7R1CA5P7vjSGWwhh+k9BLvS0RQXC0NsFu4SvcA6PFP4OUei4M75uCTv17ugoRpGSxdFEP50gDsysvxvgm4vFnZATZmRY47nAYTBefYLqL/KiVcXtb8WqNgSIA3SrPYlcl22AAekbnSRMxZ6c0AHsxrBW6dYfImTI9bBFCFHUbPYLzysmHBZjmEvJ8rgt8SWfq7vBCUxXjl6Pm0iT4BG2ueicHwRsbHVOhXlHjlaDAIXwm8+6I3D1BgY4vwnkvY50zcoJXJgXyvwrOclqoqW+FzlW6XuTc6y9te9+F9PxMBsZkJksPNkflhUD5TVWzo1oL1Wl91sbeOTzZ6BOwVvAPD1xY3bpd38FGv78KUyguD8skweix0GKa8LOX5y/edwdAUAtco5X3XV7aquqGqAErnotkSDuEaYw76AOUIuJu8HRhhEEG5Zd4SF2wD4qNnfkNU5a4SnuNj0PwI19YZHsssUVzxwu+3vg42akzkwYqpCIrtkcKkckORCrk+mCLiRzgkAVOyuSA8c/ydYKYzk4tU1xBG4DWBzYI0JSMQ8hrh0jAqn4wn3wSf+UFNMyrYzBigDMWS5gm8TSZLVW6f2QmOfRnGKguD8plouWk7RdaiUDNcoQpkTYCPfUFVbKXT0hszR/5/wCX8HhXiuc9ZaoSu4uM2/AKzpbrLorVfV5Vt9EIwwY0hVJzHzcv6vO5QTzDNt1WAG7Kt/mmKq6qxOhbInPsz1PblDiqeAWrbVHzPfGOGCtGfpuS5WZgWtXQ8IAcp067/BySiUdNTVV2W42bqQtDskP5tTgpzBV596aOqri7xgPaiDmca+oequr/AaG5zhckr0W3BRVy6UnoJYpAnWJeyS+LwhLqJVKSXYtTmp0CaPOJc3s6q/dXF11piPp72ygCMGTIDSGFq/BCIU2oQ9ylH+2o7enj5TgQVp4XjA2/CSgEagLHFqMoV6VLgNDzkCKj4bqfrif8EGADQ1iXZeIK9DwAAAABJRU5ErkJggg==", m.a(this,
					k.g
							.BROWSER_CONTROL_PANEL_BUTTON_PADDING.a(this) - 2));

			forwardButton = k.d.a(this, "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA2tpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDIxIDc5LjE1NDkxMSwgMjAxMy8xMC8yOS0xMTo0NzoxNiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDo1OGQxOWE2NS0yODhhLTQ2MjctODllMi01ZGQyMzkxZjc5OTYiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6NjU5RTY2QjJFRkQ5MTFFMzhDMDlBNTRBQThBMUNENDAiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6NjU5RTY2QjFFRkQ5MTFFMzhDMDlBNTRBQThBMUNENDAiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChNYWNpbnRvc2gpIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6QkM1NDk2MENFRkQ3MTFFMzhDMDlBNTRBQThBMUNENDAiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6QkM1NDk2MERFRkQ3MTFFMzhDMDlBNTRBQThBMUNENDAiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz4i7sDRAAACLElEQVR42uTbPU4CQRTA8fHRkRgLQkMCsbCw4QqeSTkDhQVR46X0HJhQkFDoBfRNnImbDbCzs+9j5jnJI1F3i/8vrMAA4P7WFOcVZ+7srnlonMZfQCP+BWeJ82wUYR7alqF1GgFi/CwcODGIEOMn4edZRBjhzSPOTeuEMc4dzhvOl7H4uC5xbv09YINzOHKihXvCqXgXmjceYIuzMojQFe+bt/GfoDWEpPjmo4AlhOT4NoAFhF7xxwBqRugdfwqgRoSs+HMANSFkx3cB1IAwKD4FoGSEwfGpACUikMT3ASgJgSy+L0AJCKTxOQCaCOTxuQAaCCzxQwAkEdjihwJIILDGUwBwIrDHUwFwIIjEUwJQIojFUwNQIIjGcwAMQRCP5wLIQVCJ92vE+LT1E+fd/b6/MG79rfm+w5VWvF8XAi9eFjhPZwKdVjznJdDnclCLlwLoQlCLlwRIRRCNlwbw65vomCoBzj3UaewsiQKkxKsggHL8wSnvMYJy/Mopb7SCcvzWKW+0gnI896aKCkDuCxsVBCgkXg0BCopXQYDC4sURoMB4UQQoNF4MAQqOF0GAwuPZEaCCeFYEqCSeDQEqimdBAKL4Bye4jUWJAETxH05+kSBApfFkCFBxPAkCVB4/GAEMxA9CACPx2QhgKD4LAYzF90YYGYyPK+nzCR5gjXNtLD4V4QYCwM5gfNfl4JvXHmCPc99AsBR/CmEXmvfNg/7D1+cXrvX1+R8BBgCgYlliXOirewAAAABJRU5ErkJggg==", m.a(this,
					k.g
							.BROWSER_CONTROL_PANEL_BUTTON_PADDING.a(this)));

			// Each button acts only when the browser view has history in that direction, so taps
			// at either end do nothing.
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (browserView.canGoBack()) {
						browserView.goBack();
					}
				}
			});

			forwardButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (browserView.canGoForward()) {
						browserView.goForward();
					}
				}
			});

			// Zero width with weight 1 lets the title take all the space the two buttons leave.
			controlPanel.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			controlPanel.addView(backButton, k.c.a());
			controlPanel.addView(forwardButton, k.c.a());

			// The panel is pinned to the top with a fixed height, and everything else is laid out
			// below it.
			rootLayout.addView(controlPanel, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					k.g.BROWSER_CONTROL_PANEL_HEIGHT.b(this)) {{
				addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}});

			progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
			progressBar.setProgressDrawable(k.b.d);
			progressBar.setProgress(0);
			// Max 10000 matches the progress * 100 scaling in a(WebView, int).
			progressBar.setMax(10000);

			rootLayout.addView(progressBar, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					m.a(this, 2)) {{
				addRule(RelativeLayout.BELOW, controlPanel.getId());
			}});
			// Hidden until loading starts; the browser view is added after the bar at the same
			// position and so draws over it, which is why setProgressVisibility brings the bar to
			// the front when showing it.
			setProgressVisibility(View.GONE);

			rootLayout.addView(browserView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT) {{
				addRule(RelativeLayout.BELOW, controlPanel.getId());
			}});
			setContentView(rootLayout);
			PinkiePie.DianePie();
			sendWindowTypeEvent();
		}
	}

	/**
	 * Releases the browser view, or the ad view and then its controller, before clearing the
	 * layout; the adView check covers an interstitial that finished early. The closing code is 4
	 * for interstitials and 8 for browsers, sent before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (isBrowser()) {
			browserView.e();
		} else if (isInterstitial() && adView != null) {
			adView.e();
			adController.a();
		}
		rootLayout.removeAllViews();

		if (isInterstitial()) {
			sendResult(4, null);
		} else if (isBrowser()) {
			sendResult(8, null);
		}
		super.onDestroy();
	}

	/**
	 * Pauses the active window's view; interstitials also report code 3.
	 */
	@Override
	protected void onPause() {
		if (isInterstitial()) {
			adView.c();
			sendResult(3, null);
		} else if (isBrowser()) {
			browserView.c();
		}
		super.onPause();
	}

	/**
	 * Mirrors onPause: the active view resumes first, and interstitials report code 2 before
	 * super.onResume.
	 */
	@Override
	protected void onResume() {
		if (isInterstitial()) {
			adView.d();
			sendResult(2, null);
		} else if (isBrowser()) {
			browserView.d();
		}
		super.onResume();
	}
}
