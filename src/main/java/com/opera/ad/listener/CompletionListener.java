/*
 * Empty interface that PlayerControl accepts for completion callbacks.
 */
package com.opera.ad.listener;

public interface CompletionListener {
}
