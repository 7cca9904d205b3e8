/*
 * Item that turns visibility percentages into activate and deactivate calls. Going above 33
 * percent activates it once, 0 or below deactivates it once, and values in between keep the
 * current state.
 */
package unnamed;

public abstract class VisibleItem extends AdapterItem {
    protected boolean ready;

    public VisibleItem() {
        this(true);
    }

    /**
     * With false, no listener is added, and this class never calls the hooks.
     */
    public VisibleItem(boolean concurrent) {
        if (concurrent) {
            this.events.observePercent(new PercentListener() {
                public final void onPercentChanged(AdapterItem item, int percentage) {
                    if (percentage > 33) {
                        if (!VisibleItem.this.ready) {
                            VisibleItem.this.onActivated();
                            VisibleItem.this.ready = true;
                        }
                    } else if (percentage <= 0 && VisibleItem.this.ready) {
                        VisibleItem.this.onDeactivated();
                        VisibleItem.this.ready = false;
                    }
                }
            });
            // Covers an item that is already visible when created; onActivated then runs inside
            // the constructor, before subclass fields are initialized.
            if (this.events.getVisibilityPercent() > 33) {
                this.ready = true;
                onActivated();
            }
        }
    }

    public void onDeactivated() {
    }

    public void onActivated() {
    }
}
