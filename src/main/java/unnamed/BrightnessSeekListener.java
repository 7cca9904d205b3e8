/*
 * Maps seek bar progress to a night-mode brightness between 0.1 and 0.5, stores it, and posts a
 * change event only when the stored value changes. progressForBrightness is the inverse and sets
 * the bar's start position.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.opera.android.settings.SettingsManager;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    static int progressForBrightness(SeekBar seekBar, float brightness) {
        // With a maximum of 100, brightness 0.3 gives round(0.2 / 0.4 × 100) = 50.
        return Math.round((brightness - 0.1F) / 0.4F * (float)seekBar.getMax());
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsManager settings = AppInitializer.getSettingsManager();
        float brightness = (float)progress / (float)seekBar.getMax() * 0.4F + 0.1F;
        float oldBrightness = settings.getFloat("night_mode_brightness");
        SharedPreferences.Editor editor = settings.beginEdit();
        editor.putFloat("night_mode_brightness", brightness);
        editor.apply();
        // Dragging within the same value writes the setting but posts no event.
        if(brightness != oldBrightness) {
            EventBus.post(new SettingChangedEvent("night_mode_brightness", Float.toString(brightness)));
        }

    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
