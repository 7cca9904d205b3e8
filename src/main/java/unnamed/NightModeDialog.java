/*
 * Night-mode settings dialog with a night-mode switch, a sunset-activation switch and a brightness
 * slider, all backed by the settings manager. show shows it directly when overlay drawing is
 * allowed, and otherwise shows an overlay permission dialog whose callback is a DialogShowRequest
 * for it. onCreate registers a settings receiver on the event bus and onDestroy unregisters it;
 * the receiver calls syncSwitches when night mode changes. onCreateView builds the layout, themes
 * the slider thumb and sets its start position, then syncs the switches.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.opera.android.custom_views.StylingButton;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;
import android.support.v4.app.FragmentManager;

public final class NightModeDialog extends ListenableDialogFragment implements SwitchButtonListener {
    private final BrightnessSeekListener brightnessListener = new BrightnessSeekListener();
    private NightModeSettingsReceiver settingsReceiver;
    private View rootView;
    private SeekBar brightnessSeekBar;

    /**
     * When overlay drawing is not allowed, the night-mode dialog is not shown here. It is wrapped
     * in a DialogShowRequest that becomes the callback of an OverlayPermissionDialog, that dialog
     * is requested, and the request is then removed from the dialog queue.
     */
    public static void show(Context context) {
        DialogRequest2 request;
        NightModeDialog dialog = new NightModeDialog();
        AppContext.getPermissionManager();
        if(PermissionManager.canDrawOverlays()) {
            dialog.requestShow(context);
        } else {
            DialogQueue dialogQueue = DialogQueueProvider.getDialogQueue(context);
            request = new DialogShowRequest(dialog, dialogQueue);
            OverlayPermissionDialog legacyDialog = new OverlayPermissionDialog();
            legacyDialog.callback = (DialogShowRequest)request;
            legacyDialog.requestShow(context);
            dialogQueue.removeDialog(request);
        }
    }

    @Override
    public final int showWithTag(android.support.v4.app.FragmentTransaction transaction, String tag) {
        // Both show paths record the night-mode menu screen after the base class has shown the
        // dialog.
        int result = super.showWithTag(transaction, tag);
        AnalyticsTracker.getInstance().trackScreen(TrackedFeature.NIGHT_MODE_MENU);
        return result;
    }


    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        Dialog dlg = super.createDialog(savedInstanceState);
        // A tap outside the dialog dismisses it.
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    @Override
    public final void onSwitchToggled(SwitchButton button) {
        SettingsManager settings = AppInitializer.getSettingsManager();
        if(button.getId() == R.id.night_mode_switch) {
            boolean enabled = button.isChecked();
            settings.setBoolean("night_mode", enabled);
            if (enabled && !settings.isEnabled("night_mode") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NightModeDialog.show(getActivity());
                this.dismiss();
            }
        } else if (button.getId() == R.id.sunset_activation_switch) {
            settings.setBoolean("night_mode_sunset", button.isChecked());
        }
    }

    @Override
    public final void showWithFragmentTag(FragmentManager manager, String tag) {
        super.showWithFragmentTag(manager, tag);
        AnalyticsTracker.getInstance().trackScreen(TrackedFeature.NIGHT_MODE_MENU);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setDialogTheme(R.style.MaterialDialog);
        // The receiver lives for the fragment's lifetime, from onCreate until onDestroy
        // unregisters it.
        this.settingsReceiver = new NightModeSettingsReceiver(this, (byte) 0);
        EventBus.register(this.settingsReceiver);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.popup_night_mode, container, false);
        ViewGroup content = (ViewGroup) rootView.findViewById(R.id.content);
        inflater.inflate(R.layout.dialog_body, content);
        TextView title = (TextView) rootView.findViewById(R.id.dialog_title);
        title.setText(R.string.night_mode);
        StylingButton closeButton = (StylingButton) rootView.findViewById(R.id.negative_button);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setText(R.string.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NightModeDialog.this.dismiss();
            }
        });

        this.brightnessSeekBar = (SeekBar) this.rootView.findViewById(R.id.brightness_slider);
        // The arrow is mutated before tinting so that the colour filter does not change other
        // users of the same drawable. It is tinted with the accent colour.
        Drawable brightnessThumb = DrawableLoader.getDrawable(this.getContext(), R.drawable.arrow);
        brightnessThumb.mutate().setColorFilter(new PorterDuffColorFilter(ThemeColors.getAccentColor(), PorterDuff.Mode.MULTIPLY));
        // The thumb layers an orange dot, at 70% of the arrow's size, beneath the tinted arrow. A
        // lighter orange is used in the dark theme.
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.setIntrinsicWidth((int)(0.7F * (float)brightnessThumb.getIntrinsicWidth()));
        dot.setIntrinsicHeight((int)(0.7F * (float)brightnessThumb.getIntrinsicHeight()));
        dot.getPaint().setColor(ColorCompat.getColor(this.getContext(), ThemeColors.isDarkTheme()?R.color.deep_orange_200:R.color.deep_orange_500));
        GravityDrawable dottedBrightnessThumb = new GravityDrawable(dot);
        LayerDrawable phallus = new LayerDrawable(new Drawable[]{dottedBrightnessThumb, brightnessThumb});
        this.brightnessSeekBar.setThumb(phallus);
        SettingsManager settings = AppInitializer.getSettingsManager();
        float brightness = settings.getFloat("night_mode_brightness");
        // The progress is set before the listener is attached, so restoring the stored value does
        // not write it back or post an event.
        int progress = BrightnessSeekListener.progressForBrightness(this.brightnessSeekBar, brightness);
        this.brightnessSeekBar.setProgress(progress);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this.brightnessListener);

        syncSwitches();
        return this.rootView;
    }

    /**
     * Reads the settings again each time it is called. The sunset switch and the brightness slider
     * are enabled only while night mode is on.
     */
    final void syncSwitches() {
        SwitchButton nightModeSwitch = (SwitchButton)this.rootView.findViewById(R.id.night_mode_switch);
        SwitchButton sunsetActivationSwitch = (SwitchButton)this.rootView.findViewById(R.id.sunset_activation_switch);
        SettingsManager settings = AppInitializer.getSettingsManager();
        nightModeSwitch.setChecked(settings.isEnabled("night_mode"));
        sunsetActivationSwitch.setChecked(settings.isEnabled("night_mode_sunset"));
        sunsetActivationSwitch.setEnabled(settings.isEnabled("night_mode"));
        this.brightnessSeekBar.setEnabled(settings.isEnabled("night_mode"));
        nightModeSwitch.listener = this;
        sunsetActivationSwitch.listener = this;
    }

    @Override
    public final void onDestroy() {
        EventBus.unregister(this.settingsReceiver);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // syncSwitches reads rootView, so it needs a created view.
        this.rootView = null;
    }
}
