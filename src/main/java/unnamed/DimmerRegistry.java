package unnamed;

import com.opera.android.Dimmer;

import java.util.LinkedHashSet;
import java.util.Set;

/** The activity's dimmers that are showing, and whether any is (the page is dimmed). */
public final class DimmerRegistry {
    public final Set<Dimmer> activeDimmers = new LinkedHashSet<>();
    private boolean dimmed;

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public boolean isDimmed() {
        return dimmed;
    }
}
