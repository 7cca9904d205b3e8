package com.opera.android;

import unnamed.OmniBarState;
import unnamed.ToolbarMode;

public final class OmniBar$5 {
    /**
     * Maps each OmniBarState value to a case number, indexed by the value minus one, so state
     * values must start at 1.
     */
    static final  int[] $SwitchMap$com$opera$android$omnibar$OmniBarState = new int[OmniBarState.getValues().length];
    public static final  int[] $SwitchMap$com$opera$android$settings$ToolbarMode;
    
    static {
        // Each store has its own try, so a state that cannot be resolved at run time leaves its
        // slot at 0. A 0 slot matches no case and falls to the default branch.
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmniBarState.FIRST - 1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmniBarState.SECOND - 1] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmniBarState.THIRD - 1] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmniBarState.FOURTH - 1] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmniBarState.FIFTH - 1] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            OmniBar$5.$SwitchMap$com$opera$android$omnibar$OmniBarState[OmniBarState.SIXTH - 1] = 6;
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
