/*
 * Wraps a ReadPageAction as a no-argument Kotlin function whose invoke runs the action and returns
 * Unit. The kind field picks a switch branch, but both branches do the same thing, so every kind
 * value behaves alike.
 */
package app.reader;

import com.dratedor.oversea.comic.ui.read.ReadActivity;

public final class ReadActivityRunnable implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final ReadPageAction action;

    public ReadActivityRunnable(ReadPageAction action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int value = ReadActivity.PAGE_START;
                action.invoke();
                return unit;
            }
            default: {
                int value = ReadActivity.PAGE_START;
                action.invoke();
                return unit;
            }
        }
    }
}
