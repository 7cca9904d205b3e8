/*
 * Marker type for pager listeners; adds nothing to SectionFactoryListener.
 */
package com.my.target;

public interface PagerSectionFactoryListener<T> extends SectionFactoryListener<T> {
}
