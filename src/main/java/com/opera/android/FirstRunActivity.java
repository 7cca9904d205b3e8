package com.opera.android;

import unnamed.MainFlowActivity;

/**
 * The launcher activity: runs the first-run flow (welcome, licence, ad blocking, ...) that
 * MainFlowActivity drives, and hands every intent it queued on to MiniActivity, the browser, once
 * the flow is done (at once for a returning user).
 */
public class FirstRunActivity extends MainFlowActivity {
}
