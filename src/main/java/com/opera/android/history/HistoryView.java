/*
 * The history screen's root view; it keeps which groups are expanded across instance-state save
 * and restore. onSaveInstanceState nests the framework state and a bundle of the adapter's
 * expandedIds under two keys. onRestoreInstanceState unpacks both, rebuilds the adapter's rows and
 * passes the nested framework state on. Both methods use the adapter field, so it must be set
 * before either runs.
 */
package com.opera.android.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import com.opera.android.R;

import unnamed.ValueConsumer;
import unnamed.HistoryAdapter;

public class HistoryView extends FrameLayout {
  public HistoryAdapterView adapterView;
  public HistoryAdapter adapter;
  /** Gets the number of history rows after each change. */
  public ValueConsumer<Integer> countListener;

  public HistoryView(Context context) {
    super(context);
  }

  public HistoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Found by id after inflation, so this stays null until onFinishInflate has run.
    adapterView = ((HistoryAdapterView) findViewById(R.id.history_adapter_view));
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // A state that is not a Bundle goes to super unchanged.
    if ((state instanceof Bundle)) {
      Bundle bundle = (Bundle) state;
      HistoryAdapter adapter = this.adapter;
      Parcelable adapterState = bundle.getParcelable("adapter_state");
      if ((adapterState instanceof Bundle)) {
        Bundle adapterBundle = (Bundle) adapterState;
        // Clearing first makes the restored set replace the current one instead of merging with
        // it.
        adapter.expandedIds.clear();
        adapter.expandedIds.addAll(adapterBundle.getIntegerArrayList("expanded_groups"));
      }
      // Rows are rebuilt even when the bundle held no adapter state.
      adapter.rebuildRows(true);
      // Super must get back the state it produced, not the wrapping bundle.
      state = bundle.getParcelable("instance_state");
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    Bundle bundle = new Bundle();
    bundle.putParcelable("instance_state", superState);
    HistoryAdapter adapter = this.adapter;
    Bundle adapterState = new Bundle();
    // The ids are copied into a new ArrayList because the Bundle stores only ArrayList values.
    adapterState.putIntegerArrayList("expanded_groups", new ArrayList<>(adapter.expandedIds));
    bundle.putParcelable("adapter_state", adapterState);
    return bundle;
  }
}
