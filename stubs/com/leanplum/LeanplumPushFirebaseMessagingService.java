/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; the SDK would show its own messages; here every message goes on to the app.
 */
package com.leanplum;

import com.google.firebase.messaging.FirebaseMessagingService;

public class LeanplumPushFirebaseMessagingService extends FirebaseMessagingService {
}
