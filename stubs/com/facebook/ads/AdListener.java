// Stand-in for the Audience Network SDK's ad listener (the SDK is not served by any registry): the
// base of its ad callbacks; the callbacks that this build uses are declared by its sub-interfaces.
package com.facebook.ads;

public interface AdListener {
}
