/*
 * Switch table sized by EnumOrdinals.values(3): index 1 maps to case 1, index 0 to case 2 and
 * index 2 to case 3, while any further index stays 0.
 */
package app.auth;

import enums.EnumOrdinals;

public abstract class StateSwitchMap {
    public static final int[] map;

    static {
        int[] iArr = new int[EnumOrdinals.values(3).length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        map = iArr;
    }
}
