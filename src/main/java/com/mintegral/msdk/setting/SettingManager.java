package com.mintegral.msdk.setting;

import java.util.HashMap;
import java.util.Map;

/**
 * The Mintegral settings of each app id; apps without their own use the default settings.
 */
public final class SettingManager {
    private static final SettingManager instance = new SettingManager();
    private static final Map<String, Setting> settings = new HashMap<>();
    private static final Setting defaultSetting = new Setting();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return instance;
    }

    public static synchronized Setting getSetting(String appId) {
        return appId == null ? null : settings.get(appId);
    }

    public static synchronized void putSetting(String appId, Setting setting) {
        settings.put(appId, setting);
    }

    public static Setting getDefaultSetting() {
        return defaultSetting;
    }
}
