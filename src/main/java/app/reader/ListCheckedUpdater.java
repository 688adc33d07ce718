package app.reader;

import com.dratedor.oversea.comic.model.CashierDeskItem;
import com.dratedor.oversea.comic.model.Chapter;
import com.dratedor.oversea.comic.model.ProductDetail;
import com.dratedor.oversea.comic.ui.vip.VipActivity;

/**
 * Check-toggle callback for adapter rows; kinds 0 to 4 differ only in the item type cast.
 */
public final class ListCheckedUpdater implements ea.q_2 {
    public final int kind;
    public final Object target;

    public ListCheckedUpdater(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                c3.f_2 adapter = (c3.f_2) target;
                // obj is the row position, obj2 the new checked state; obj3 is unboxed but
                // otherwise ignored.
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((Chapter) adapter.f(position)).setChecked(checked);
                // Only the changed row is redrawn, not the whole list.
                adapter.notifyItemChanged(position);
                return S9.x_2.a;
            }
            case 1: {
                c3.f_2 adapter = (c3.f_2) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                int value = VipActivity.defaultValue;
                ((ProductDetail) adapter.f(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return S9.x_2.a;
            }
            case 2: {
                c3.f_2 adapter = (c3.f_2) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((CashierDeskItem) adapter.f(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return S9.x_2.a;
            }
            case 3: {
                c3.f_2 adapter = (c3.f_2) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((ProductDetail) adapter.f(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return S9.x_2.a;
            }
            case 4: {
                c3.f_2 adapter = (c3.f_2) target;
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                ((Boolean) obj3).booleanValue();
                ((ProductDetail) adapter.f(position)).setChecked(checked);
                adapter.notifyItemChanged(position);
                return S9.x_2.a;
            }
            default: {
                // Forwards the cancellation cause to the wrapped handler
                Da.l handler = (Da.l) target;
                handler.invoke((Throwable) obj);
                return S9.x_2.a;
            }
        }
    }
}
