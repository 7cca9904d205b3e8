package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Дополнительные методы для работы с цветами
 */
public final class ThemeColors2 {
    /**
     * Смешивает переданное значение alpha-канала с самим цветом
     *
     * @param color Оригинальный цвет
     * @param colorAlpha Значение alpha-канала, смешиваемое с получаемым цветом (от 0 до 255)
     * @return Полученный цвет
     */
    public static int withAlpha(int color, int colorAlpha) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // For example alpha 128 with colorAlpha 128 gives 64, since the division truncates.
        return Color.argb(alpha*colorAlpha/255, red, green, blue);
    }

    /**
     * Смешивает два цвета основываясь на указанном значении alpha-канала
     *
     * @param color1 Первый цвет
     * @param color2 Второй цвет
     * @param alpha Нормализованное значение alpha-канала (от 0 до 1), определяющее степень смешения
     * @return Полученный цвет
     */
    public static int blend(int color1, int color2, float alpha) {
        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);
        int a1 = Color.alpha(color1);

        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);
        int a2 = Color.alpha(color2);

        // alpha 0 returns color1 and 1 returns color2; values are truncated, not rounded.
        int red = (int)(red1 + ((red2-red1) * alpha));
        int green = (int)(green1 + ((green2-green1) * alpha));
        int blue = (int)(blue1 + ((blue2-blue1) * alpha));
        int a =(int)(a1 + ((a2-a1) * alpha));

        return Color.argb(a, red, green, blue);
    }

    /**
     * Подбирает контрастный поверхности текущего цвета
     *
     * @param context Контекст
     * @param color Текущий цвет
     * @return Цвет-контраст (цвет текста на кнопке и т.п.)
     */
    public static int contrastColor(Context context, int color) {
        return ContextColors.getColor(context, isLight(color)? R.color.text_on_light : R.color.text_on_dark);
    }

    /**
     * Окрашивает кнопку в указанный цвет, применяя ripple или marker
     * Если ripple не поддерживается, дополнительно применяется tint для обозначения нажатия
     *
     * @param btn Кнопка
     * @param color Цвет
     */
    public static void applyButtonTint(View btn, int color) {
        // Order matters: StateListDrawable uses the first matching state, so disabled comes before
        // pressed and the empty default goes last.
        StateListDrawable backdrop = new StateListDrawable();

        // disabled button
        PorterDuffColorFilter disabledMarkerFilter = new PorterDuffColorFilter(ContextColors.getColor(btn.getContext(), R.color.disabled_bg), PorterDuff.Mode.MULTIPLY);

        // marker tinted with the given color
        PorterDuffColorFilter markerFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);

        Drawable marker = new ColorFilteredDrawable(ContextColors.getDrawable(btn.getContext(), R.drawable.marker), markerFilter);
        Drawable disabledMarker = new ColorFilteredDrawable(ContextColors.getDrawable(btn.getContext(), R.drawable.marker), disabledMarkerFilter);
        backdrop.addState(new int[] { - android.R.attr.state_enabled }, disabledMarker);

        // The pressed state is only needed when no ripple shows the press.
        if (!RippleUtils.supportsRipple()) {
            // button states
            int contrastColor = contrastColor(btn.getContext(), color);
            // The contrast colour is composited over the button colour, giving a lighter or darker
            // press shade.
            PorterDuffColorFilter tintFilter = new PorterDuffColorFilter(ThemeColors2.compositeOver(color, contrastColor), PorterDuff.Mode.MULTIPLY);

            // marker for temp tint while pressed
            Drawable markerTempTint = new ColorFilteredDrawable(ContextColors.getDrawable(btn.getContext(), R.drawable.marker), tintFilter);

            backdrop.addState(new int[] { android.R.attr.state_pressed }, markerTempTint);
        }

        // default marker
        backdrop.addState(new int[] { }, marker);

        // Padding is saved because setBackground may replace it with the drawable's padding.
        int paddingLeft = btn.getPaddingLeft();
        int paddingTop = btn.getPaddingTop();
        int paddingRight = btn.getPaddingRight();
        int paddingBottom = btn.getPaddingBottom();

        // ripple over the backdrop where supported, plain backdrop otherwise
        if (RippleUtils.supportsRipple()) {
            btn.setBackground(RippleUtils.createRipple(btn.getContext(), backdrop, isLight(color) ? RippleTintMode.LIGHT : RippleTintMode.DARK));
        } else {
            btn.setBackground(backdrop);
        }

        btn.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Проверяет цвет на контрастность
     *
     * @param color Цвет
     * @return "true" если цвет является "светлым"
     */
    public static boolean isLight(int color) {
        int red = (color>>16) & 0xFF;
        int green = (color>>8) & 0xFF;
        int blue = (color) & 0xFF;

        // luma weights 0.299 / 0.587 / 0.114, scaled by 1/255
        float intensity = red * 0.001172549f + green * 0.0023019607f + blue * 0.00044705882f;

        return intensity > 0.8f;
    }

    /**
     * Смешивает два цвета
     *
     * @param src "Нижний" цвет
     * @param dst "Верхний" цвет
     * @return Полученный цвет
     */
    public static int compositeOver(int src, int dst) {
        // dst is laid over src with dst's alpha; the result keeps src's alpha. With dstAlpha 255
        // the channels equal dst's, with 0 they equal src's.
        int dstAlpha = dst >>> 24;
        int red = (src >> 16) & 0xFF;
        int green = (src >> 8) & 0xFF;
        int blue = src & 0xFF;

        return Color.argb(src >>> 24,
                (((dst >> 16) & 0xFF) - red) * dstAlpha / 255 + red,
                (((dst >> 8) & 0xFF) - green) * dstAlpha / 255 + green,
                dstAlpha * ((dst & 0xFF) - blue) / 255 + blue);
    }
}
