// Stand-in for the myTarget ad SDK's base of its presenter listeners (the SDK is not served by any
// registry).
package com.my.target.core.presenters;

public interface PresenterListener {
}
