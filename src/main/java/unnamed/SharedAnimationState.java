/*
 * Plain holder of four package-visible CornerTreatment fields and four EdgeTreatment fields, plus
 * one static default instance of each treatment type; it has no methods.
 */
package unnamed;

import android.support.design.shape.CornerTreatment;
import android.support.design.shape.EdgeTreatment;

public final class SharedAnimationState {
    private static final CornerTreatment defaultFirst = new CornerTreatment();
    private static final EdgeTreatment defaultSecond = new EdgeTreatment();
    CornerTreatment first;
    CornerTreatment second;
    CornerTreatment third;
    CornerTreatment fourth;
    EdgeTreatment fifth;
    EdgeTreatment sixth;
    EdgeTreatment seventh;
    EdgeTreatment eighth;
}
