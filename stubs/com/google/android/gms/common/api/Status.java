/*
 * Stand-in for Google Play services' Status (Play services are not on this machine): the status
 * code that a Play services call ends with, as the project's common-service callback makes it.
 */
package com.google.android.gms.common.api;

import unnamed.Result;

public final class Status implements Result {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
