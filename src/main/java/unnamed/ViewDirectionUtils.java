/*
 * Looks up the layout direction of views through the DirectionHost chain, falling back to the
 * Context, and classifies text by its first strong character.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewDirectionUtils {
    public static boolean isRtlView(View view) {
        return getViewDirection(view) == 1;
    }

    /**
     * A view without layout params skips the host lookup. A view that is a host uses its own
     * helper; otherwise the nearest ancestor host's helper is used. With no host or no helper, the
     * Context decides.
     */
    public static int getViewDirection(View view) {
        DirectionHost host;
        if (view.getLayoutParams() == null) {
            host = null;
        } else if (view instanceof DirectionHost) {
            host = (DirectionHost) view;
        } else {
            host = findDirectionHost(view);
        }
        return host != null && host.getDirectionHelper() != null ? host.getDirectionHelper().getDirection() : DirectionHelper.detectDirection(view.getContext());
    }

    public static DirectionHost findDirectionHost(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof DirectionHost) {
                return (DirectionHost) parent;
            }
        }
        return null;
    }

    /**
     * Returns 0 or 1 for the first character that is left-to-right or right-to-left, counting
     * embedding and override marks. Returns 2 for empty text or text with neither. Example: '123
     * abc' gives 0 at 'a', since digits and spaces are passed over.
     */
    public static int detectTextDirection(String text) {
        if (text.length() == 0) {
            return 2;
        }

        int index = 0;
        int length = text.length();
        while (index < length) {
            int codePoint = text.codePointAt(index);
            int directionality = Character.getDirectionality(codePoint);
            switch (directionality) {
                case 0:
                case 14:
                case 15:
                    return 0;
                case 1:
                case 2:
                case 16:
                case 17:
                    return 1;
                default:
                    index += Character.charCount(codePoint);
                    break;
            }
        }
        return 2;
    }

    /**
     * Invalidates the nearest hosts below group. The descent stops at each host, so views under a
     * host are not visited here.
     */
    public static void invalidateChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            DirectionHost childHost = child instanceof DirectionHost ? (DirectionHost) child : null;
            if (childHost != null) {
                childHost.getDirectionHelper().invalidate();
            } else if (child instanceof ViewGroup) {
                invalidateChildren((ViewGroup) child);
            }
        }
    }
}
