// Stand-in for the Mintegral ad SDK's lock of its DAO singletons (the SDK is not served by any registry).
package com.mintegral.msdk.base.dao;

public final class DaoLock {
    private DaoLock() {
    }
}
