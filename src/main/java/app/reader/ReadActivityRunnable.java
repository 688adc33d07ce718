package app.reader;

import com.dratedor.oversea.comic.ui.read.ReadActivity;

/**
 * Both kinds run the same action; kind is kept only for the constructor signature.
 */
public final class ReadActivityRunnable implements ea.a_2 {
    public final int kind;
    public final ReadPageAction action;

    public ReadActivityRunnable(ReadPageAction action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        S9.x_2 unit = S9.x_2.a;
        switch (kind) {
            case 0: {
                int value = ReadActivity.defaultValue;
                action.invoke();
                return unit;
            }
            default: {
                int value = ReadActivity.defaultValue;
                action.invoke();
                return unit;
            }
        }
    }
}
