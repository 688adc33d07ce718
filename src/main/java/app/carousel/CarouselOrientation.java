/*
 * Reports a carousel's parent edges from its CarouselLayoutManager, and mode picks which padding
 * counts. Mode 0 keeps the left and right padding but uses 0 and the full height for top and
 * bottom. Any other mode keeps the top and bottom padding but uses 0 and the full width for left
 * and right.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import stats.ContinuationOwner;

public final class CarouselOrientation extends ContinuationOwner {
    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselOrientation(CarouselLayoutManager layoutManager, int mode) {
        // The super call gets 0 when mode is 1 and 1 for any other mode, with 2 as its second
        // argument.
        super(mode == 1 ? 0 : 1, 2);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getParentBottom() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.getHeight();
            default:
                RecyclerView.LayoutManager manager = this.layoutManager;
                return manager.getHeight() - manager.getPaddingBottom();
        }
    }

    @Override
    public final int getParentLeft() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getParentRight() {
        switch (this.mode) {
            case 0:
                RecyclerView.LayoutManager manager = this.layoutManager;
                // For a width of 1000 and a right padding of 40 this gives 960, against 1000 in
                // the other modes.
                return manager.getWidth() - manager.getPaddingRight();
            default:
                return this.layoutManager.getWidth();
        }
    }

    @Override
    public final int getParentStart() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Outside mode 0 the start edge is the full width when p() is true and 0
                // otherwise.
                return carouselLayoutManager.p() ? carouselLayoutManager.getWidth() : 0;
        }
    }

    @Override
    public final int getParentTop() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
