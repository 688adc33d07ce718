/*
 * Sets the checked flag of one row model in a BindingAdapter list and rebinds that row. For any
 * kind outside 0 to 4, it instead forwards a Throwable to a wrapped one-argument function. The
 * kind fixes how target is cast and which model type the row must hold: Chapter for 0,
 * ProductDetail for 1, 3 and 4, and CashierDeskItem for 2.
 */
package app.reader;

import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.model.Chapter;
import com.dratedor.oversea.comic.model.ProductDetail;
import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ListCheckedUpdater implements Function3<Object, Object, Object, Unit> {
    public final int kind;
    /**
     * A BindingAdapter for kinds 0 to 4, otherwise a Function1 taking a Throwable. A mismatch
     * fails with ClassCastException on the first invoke.
     */
    public final Object target;

    public ListCheckedUpdater(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * In kinds 0 to 4, the arguments are the position, the new checked value and a third Boolean
     * that is unboxed and ignored. A null in any of them throws NullPointerException on unboxing.
     */
    @Override
    public final Unit invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                BindingAdapter adapter = (BindingAdapter) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((Chapter) adapter.getModel(position)).setChecked(checked);
                // Rebinding only the changed position keeps that row's view in step with its model
                // without refreshing the whole list. For example, invoke(3, true, false) with kind
                // 2 marks the CashierDeskItem at position 3 as checked and redraws row 3.
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            case 1: {
                BindingAdapter adapter = (BindingAdapter) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((ProductDetail) adapter.getModel(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            case 2: {
                BindingAdapter adapter = (BindingAdapter) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((CashierDeskItem) adapter.getModel(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            case 3: {
                BindingAdapter adapter = (BindingAdapter) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((ProductDetail) adapter.getModel(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            case 4: {
                BindingAdapter adapter = (BindingAdapter) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((ProductDetail) adapter.getModel(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return Unit.INSTANCE;
            }
            default: {
                // Forwards the cancellation cause to the wrapped handler
                Function1<Throwable, ?> handler = (Function1<Throwable, ?>) target;
                handler.invoke((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
    }
}
