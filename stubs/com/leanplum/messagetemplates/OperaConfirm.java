/*
 * Stand-in for the app's Leanplum in-app message template "OperaConfirm" (the Leanplum SDK cannot be
 * reached here): registering it declares the template's action with the stand-in SDK.
 */
package com.leanplum.messagetemplates;

import android.content.Context;

import com.leanplum.ActionArgs;
import com.leanplum.ActionContext;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.ActionCallback;

public final class OperaConfirm {
    public static void register(Context context) {
        Leanplum.defineAction("OperaConfirm", 3, new ActionArgs(), new ActionCallback() {
            @Override
            public boolean onResponse(ActionContext actionContext) {
                return false;
            }
        });
    }
}
