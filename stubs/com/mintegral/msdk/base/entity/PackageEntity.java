// Stand-in for the Mintegral ad SDK's record of a package seen on the device (the SDK is not served by any registry).
package com.mintegral.msdk.base.entity;

public final class PackageEntity {
    private String packageName;
    private int label;
    private long modifyTime;
    private String pkgSource;

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getLabel() { return label; }
    public void setLabel(int label) { this.label = label; }
    public long getModifyTime() { return modifyTime; }
    public void setModifyTime(long modifyTime) { this.modifyTime = modifyTime; }
    public String getPkgSource() { return pkgSource; }
    public void setPkgSource(String pkgSource) { this.pkgSource = pkgSource; }
}
