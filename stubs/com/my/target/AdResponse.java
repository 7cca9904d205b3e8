// Stand-in for the myTarget ad SDK's base of a parsed ad server response (the SDK is not served by
// any registry).
package com.my.target;

public abstract class AdResponse {
}
