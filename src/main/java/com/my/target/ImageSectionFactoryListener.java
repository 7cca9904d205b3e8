/*
 * Marker type for image-section listeners; adds nothing to SectionFactoryListener.
 */
package com.my.target;

public interface ImageSectionFactoryListener<T> extends SectionFactoryListener<T> {
}
