// Stand-in for A3.A_2, an R8-merged bag of library statics. BaseHiltFragment calls only A(Context),
// Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled: no build flag turns Hilt's
// fragment getContext fix off here, so it answers false.
package A3;

import android.content.Context;

public final class A_2 {

    private A_2() {
    }

    public static boolean A(Context context) {
        return false;
    }
}
