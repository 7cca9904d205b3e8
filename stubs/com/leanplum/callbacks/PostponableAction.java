/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; an action to run once an activity is in front.
 */
package com.leanplum.callbacks;

public abstract class PostponableAction implements Runnable {
}
