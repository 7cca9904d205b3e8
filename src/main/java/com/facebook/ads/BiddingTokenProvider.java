/*
 * Builds a new BiddingTokenGenerator on each call and returns its generated token string.
 */
package com.facebook.ads;

import android.content.Context;

import unnamed.BiddingTokenGenerator;

public final class BiddingTokenProvider {

    public static String getBiddingToken(final Context context) {
        return new BiddingTokenGenerator(context, true).generate();
    }

}
