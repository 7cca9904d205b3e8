package com.opera.android;

import unnamed.OmnibarContextMode;
import unnamed.ToolbarMode;

public final class OmniBar$5 {
    /**
     * Maps each OmnibarContextMode value to the case number of OmniBar.onClick, indexed by the
     * value minus one, so mode values must start at 1: 1 clears the text, 2 opens the QR reader,
     * 3 posts the context action, 4 reloads, 5 searches for the text and 6 goes to the typed URL.
     * IDLE keeps 0, which matches no case.
     */
    static final  int[] $SwitchMap$com$opera$android$omnibar$OmniBarState = new int[OmnibarContextMode.getValues().length];
    /** The table under the name OmniBar reads it by. */
    static final int[] b = $SwitchMap$com$opera$android$omnibar$OmniBarState;
    public static final  int[] $SwitchMap$com$opera$android$settings$ToolbarMode;
    
    static {
        // Each store has its own try, so a state that cannot be resolved at run time leaves its
        // slot at 0. A 0 slot matches no case and falls to the default branch.
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmnibarContextMode.SELECT_ALL - 1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmnibarContextMode.CAMERA - 1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmnibarContextMode.SEARCH - 1] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmnibarContextMode.GO - 1] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmnibarContextMode.TEXT - 1] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmnibarContextMode.URL - 1] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        // ToolbarMode uses the same scheme: OPTION_A, OPTION_B and OPTION_C become cases 1 to 3.
        $SwitchMap$com$opera$android$settings$ToolbarMode = new int[ToolbarMode.getValues().length];
        try {
            OmniBar$5.$SwitchMap$com$opera$android$settings$ToolbarMode[ToolbarMode.OPTION_A - 1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$settings$ToolbarMode[ToolbarMode.OPTION_B - 1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$settings$ToolbarMode[ToolbarMode.OPTION_C - 1] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
    }
}
