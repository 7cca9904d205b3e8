/*
 * Holds a SpeedDialModel reference given at construction.
 */
package unnamed;

final class ModelHolder {

    final SpeedDialModel model;

    ModelHolder(SpeedDialModel model) {
        this.model = model;
    }

}
