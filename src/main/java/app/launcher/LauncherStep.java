/*
 * Collects Boolean values from a flow and hands each to LauncherActivity.C together with a text
 * label chosen by index, returning Unit without suspending.
 */
package app.launcher;

import com.dratedor.oversea.comic.ui.launcher.LauncherActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LauncherStep implements FlowCollector {
    public LauncherActivity activity;
    public int index;

    public LauncherStep(LauncherActivity instance, int index) {
        this.activity = instance;
        this.index = index;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        switch (this.index) {
            case 0: {
                // Index 0 labels the call with 刷新 (refresh); a null value is skipped, and a
                // non-Boolean value throws ClassCastException.
                Boolean registered = (Boolean) result;
                if (registered != null) {
                    boolean status = registered.booleanValue();
                    LauncherActivity.C(this.activity, status, "刷新");
                }

                return Unit.INSTANCE;
            }
            default: {
                // Every other index uses the label 登录 (log in), with the same null handling.
                Boolean value = (Boolean) result;
                if (value != null) {
                    boolean status = value.booleanValue();
                    LauncherActivity.C(this.activity, status, "登录");
                }

                return Unit.INSTANCE;
            }
        }
    }
}
