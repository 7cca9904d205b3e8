package unnamed;

import android.view.View;

final class TestTabItem implements Page {
    private final int index;
    private boolean selected;
    final TestTabProvider owner;

    public TestTabItem(TestTabProvider testTabProvider, int i, boolean z) {
        this.owner = testTabProvider;
        this.index = i;
        this.selected = z;
    }

    @Override
    public View getView() {
        return this.owner.container;
    }

    @Override
    public void load(ResultListener2 listener) {
        // Captures the shared container, so the bitmap shows whichever item last set the label.
        BitmapUtils.captureViewAsyncDefault(this.owner.container, -1, listener);
    }

    @Override
    public void setListener(LabelListener textListener) {
    }

    @Override
    public String getTitle() {
        return "Test " + this.index;
    }

    @Override
    public String getKey() {
        return "operaui://test?" + this.index;
    }

    @Override
    public void select() {
        this.owner.label.setText("Test " + this.index);
    }

    @Override
    public void deselect() {
        this.owner.label.setText("");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean isBlocked() {
        return false;
    }
}
