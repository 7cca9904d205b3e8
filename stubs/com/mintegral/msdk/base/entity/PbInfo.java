// Stand-in for the Mintegral ad SDK's record of an installed package's report (the SDK is not served by any registry).
package com.mintegral.msdk.base.entity;

public final class PbInfo {
    public String packageName;
    public String report;
    public String uuid;
}
