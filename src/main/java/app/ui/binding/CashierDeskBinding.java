/*
 * Binds the cashier popup's seven required views from a view that has already been inflated, since
 * there is no inflate here. bind looks them up from the close button down to the pay button and
 * builds the binding only if all are found. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.R;

/** The cashier desk popup (CashierDeskPopup): the price, the pay channels and the pay button. */
public final class CashierDeskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivCloseCashierDesk;

    @NonNull
    public final TextView tvSymbol;

    @NonNull
    public final TextView tvPrice;

    /** The pay channels. */
    @NonNull
    public final RecyclerView rvCashierDesk;

    /** The "more pay methods" row: its text and the expand button. */
    @NonNull
    public final Group groupSeeMoreMethod;

    @NonNull
    public final ImageView expandButton;

    @NonNull
    public final TextView tvPay;

    /**
     * Stores the arguments unchecked. Only bind guarantees they are non-null.
     */
    public CashierDeskBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivCloseCashierDesk,
            @NonNull TextView tvSymbol, @NonNull TextView tvPrice, @NonNull RecyclerView rvCashierDesk,
            @NonNull Group groupSeeMoreMethod, @NonNull ImageView expandButton, @NonNull TextView tvPay) {
        this.rootLayout = rootLayout;
        this.ivCloseCashierDesk = ivCloseCashierDesk;
        this.tvSymbol = tvSymbol;
        this.tvPrice = tvPrice;
        this.rvCashierDesk = rvCashierDesk;
        this.groupSeeMoreMethod = groupSeeMoreMethod;
        this.expandButton = expandButton;
        this.tvPay = tvPay;
    }

    @NonNull
    public static CashierDeskBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so a failure at any depth reaches the throw
        // below still holding the missing id.
        int id = R.id.ivCloseCashierDesk;
        ImageView ivCloseCashierDesk = ViewBindings.findChildViewById(view, id);
        if (ivCloseCashierDesk != null) {
            id = R.id.tvSymbol;
            TextView tvSymbol = ViewBindings.findChildViewById(view, id);
            if (tvSymbol != null) {
                id = R.id.tvPrice;
                TextView tvPrice = ViewBindings.findChildViewById(view, id);
                if (tvPrice != null) {
                    id = R.id.rvCashierDesk;
                    RecyclerView rvCashierDesk = ViewBindings.findChildViewById(view, id);
                    if (rvCashierDesk != null) {
                        id = R.id.groupSeeMoreMethod;
                        // A ConstraintLayout Group is a View subclass, so it is found by id like
                        // the others. Its visibility applies to the views it references, so hiding
                        // it hides the whole row.
                        Group groupSeeMoreMethod = ViewBindings.findChildViewById(view, id);
                        if (groupSeeMoreMethod != null) {
                            id = R.id.expandButton;
                            ImageView expandButton = ViewBindings.findChildViewById(view, id);
                            if (expandButton != null) {
                                id = R.id.tvPay;
                                TextView tvPay = ViewBindings.findChildViewById(view, id);
                                if (tvPay != null) {
                                    // Reached only when all seven views are found. The view passed
                                    // in must be a ConstraintLayout, or the cast throws.
                                    return new CashierDeskBinding((ConstraintLayout) view, ivCloseCashierDesk, tvSymbol,
                                            tvPrice, rvCashierDesk, groupSeeMoreMethod, expandButton, tvPay);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: the close button, symbol and price are found but rvCashierDesk is absent.
        // id is then R.id.rvCashierDesk, so the message names that resource and no later view is
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view that bind was given.
        return rootLayout;
    }
}
