/*
 * Item that hosts a layout and also receives start and stop events.
 */
package unnamed;

public interface LifecycleItem extends ItemLayoutHost, Lifecycle {}
