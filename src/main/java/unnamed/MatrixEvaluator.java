/*
 * Animator evaluator that blends two matrices entry by entry. It reuses one result Matrix and two
 * buffers, so each returned matrix is overwritten by the next evaluate call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    private final float[] startValues;
    private final float[] endValues;
    private final Matrix result;

    public MatrixEvaluator() {
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        Matrix matrix = (Matrix) obj;
        Matrix matrix2 = (Matrix) obj2;
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            // Linear blend per entry, done in place in the end buffer: start 2, end 6 and fraction
            // 0.25 give 3.
            this.endValues[i] = this.startValues[i] + ((this.endValues[i] - this.startValues[i]) * f);
        }
        this.result.setValues(this.endValues);
        return this.result;
    }
}
