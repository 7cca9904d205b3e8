/*
 * Maps MenuMode values to the case numbers that getItemsForMode and getButtonsForMode switch on.
 * LIGHT is case 1 and STANDARD is case 2. Any other value keeps 0 and falls to the default branch.
 */
package com.opera.android;

import unnamed.MenuMode;

final class OperaMenu$5 {
    static final  int[] $SwitchMap$com$opera$android$settings$MenuMode = new int[MenuMode.getValues().length];
    
    static {
        try {
            OperaMenu$5.$SwitchMap$com$opera$android$settings$MenuMode[MenuMode.LIGHT - 1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            OperaMenu$5.$SwitchMap$com$opera$android$settings$MenuMode[MenuMode.STANDARD - 1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
