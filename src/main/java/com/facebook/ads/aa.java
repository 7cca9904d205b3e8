/*
 * Concrete native ad built on ab. The context-based constructor and the AdResponse constructor set
 * the core's ad type to NATIVE_UNKNOWN, while the AdCore and copy constructors do not set it.
 * Method b splits the core's ad list into separate ads.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdCore;
import unnamed.AdResponse;
import unnamed.AdType;

public final class aa extends ab {

    protected aa(Context context, AdResponse adResponse) {
        super(context, adResponse);
        this.a(AdType.NATIVE_UNKNOWN);
    }

    public aa(Context context, String placementId) {
        super(context, placementId);
        this.a(AdType.NATIVE_UNKNOWN);
    }

    private aa(AdCore adCore) {
        super(adCore);
    }

    public aa(ab nativeAd) {
        super(nativeAd);
    }

    /**
     * Returns null when the core has no ad list. Otherwise it returns one new aa per AdCore, in
     * list order, and each one wraps that core directly through the ab(AdCore) constructor.
     */
    final List<aa> b(){
        List<aa> list;
        if(this.a.getAdList() == null) {
            list = null;
        } else {
            list = new ArrayList<>();
            Iterator<AdCore> iterator = this.a.getAdList().iterator();

            while(iterator.hasNext()) {
                AdCore adCore = iterator.next();
                list.add(new aa(adCore));
            }
        }

        return list;
    }
}
