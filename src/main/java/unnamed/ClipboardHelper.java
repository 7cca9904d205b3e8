package unnamed;

import android.text.ClipboardManager;

/**
 * Позволяет скопировать текст в Clipboard
 */
public final class ClipboardHelper {
    /**
     * Объект сервиса clipboard, задаваемый извне
     */
    public static Object clipboardService;

    /**
     * Копирует текст в буфер обмена
     *
     * @param text Текст
     */
    public static void copyText(String text) {
        // clipboardService must be set beforehand to a text ClipboardManager, or the cast or call
        // fails.
        ClipboardManager manager = (ClipboardManager) ClipboardHelper.clipboardService;
        manager.setText(text);
    }
}
