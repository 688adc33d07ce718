/*
 * A no-argument callback on the main activity whose kind picks the action. Kinds 0 and 1 both call
 * handleTabAction, while any other kind selects a fixed item id in the binding's bottom
 * navigation. It always returns Unit.
 */
package app.activity;

import app.ui.binding.MainBinding;
import com.dratedor.oversea.comic.ui.home.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MainTabSelectAction implements Function0 {

    /**
     * Fixed at construction. Any value other than 0 and 1 falls to the bottom-navigation branch.
     */
    public int kind;
    public MainActivity activity;

    public MainTabSelectAction(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                mainActivity.handleTabAction();
                break;
            case 1:
                mainActivity.handleTabAction();
                break;
            default:
                ((MainBinding) mainActivity.getBinding()).bottomNav.setSelectedItemId(2131362504);
                break;
        }
        return unit;
    }
}
