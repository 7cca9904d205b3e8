package com.my.target;

/**
 * Told when a section factory has built its section, or why it could not (section null).
 */
public interface SectionFactoryListener<T> {
    void onResult(T section, String reason);
}
