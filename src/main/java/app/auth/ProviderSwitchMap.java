/*
 * Switch table over TargetApp: ordinal 1 maps to case 1, and every other ordinal stays 0.
 */
package app.auth;

import targets.TargetApp;

public abstract class ProviderSwitchMap {
    public static final int[] $SwitchMap$targets$TargetApp;

    static {
        int[] iArr = new int[TargetApp.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$targets$TargetApp = iArr;
    }
}
