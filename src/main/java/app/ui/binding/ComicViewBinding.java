/*
 * Inflates a reader layout and binds its root ConstraintLayout, a ComicView, a nested panel and a
 * mask view. inflate does the inflation and every lookup in one pass. It finds the ComicView, then
 * the panel, then each required child inside the panel. Next it builds a ComicPanelBinding from
 * those children, and last it finds the mask under the outer root. The first missing view stops
 * the chain with an exception, so a returned binding always has all of its views. Both this
 * binding and its panelBinding hold references into the same inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrimex.reader.comic.view.ComicView;
import com.dratedor.oversea.comic.view.custom.CustomSwitchView;
import com.dratedor.oversea.comic.view.custom.IconProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComicViewBinding
implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * The panel's own binding, built inside inflate from views of this same tree. Changing a view
     * through either binding changes the one view both of them point to.
     */
    public final ComicPanelBinding panelBinding;
    public final ComicView comicView;
    /**
     * Found last, and looked up from the outer root rather than from the panel.
     */
    public final View nightMask;

    /**
     * Argument order is not field order: the ComicView comes before the panel binding and the mask
     * comes last. inflate passes them in exactly this order.
     */
    public ComicViewBinding(ConstraintLayout constraintLayout, ComicView comicView, ComicPanelBinding comicPanelBinding, View view) {
        this.rootView = constraintLayout;
        this.comicView = comicView;
        this.panelBinding = comicPanelBinding;
        this.nightMask = view;
    }

    public static ComicViewBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // which has no parent until something adds it to one.
        View view = layoutInflater.inflate(2131558457, null, false);
        // n tracks the id of the lookup in progress, so whichever lookup fails leaves its id in n
        // for the message at the end. If the ComicView exists but the panel does not, n is
        // 2131362241 when the exception is thrown.
        int n = 2131362020;
        ComicView comicView = (ComicView)ViewBindings.findChildViewById(view, 2131362020);
        if (comicView != null) {
            n = 2131362241;
            // The panel is fetched as a plain View so that its children can be searched beneath
            // it. It is cast to ConstraintLayout only when the panel binding is built. So a panel
            // of another type passes every lookup and then fails that cast with
            // ClassCastException.
            View panelView = ViewBindings.findChildViewById(view, 2131362241);
            if (panelView != null) {
                n = 2131361939;
                // From here on the lookups start at panelView, not at the outer root. These ids
                // therefore match only views nested inside the panel.
                ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(panelView, 2131361939);
                if (constraintLayout2 != null) {
                    n = 2131361978;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(panelView, 2131361978);
                    if (constraintLayout3 != null) {
                        n = 2131361987;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout)ViewBindings.findChildViewById(panelView, 2131361987);
                        if (constraintLayout4 != null) {
                            n = 2131362299;
                            ImageView imageView = (ImageView)ViewBindings.findChildViewById(panelView, 2131362299);
                            if (imageView != null) {
                                n = 2131362307;
                                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(panelView, 2131362307);
                                if (imageView2 != null) {
                                    n = 2131362308;
                                    ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(panelView, 2131362308);
                                    if (imageView3 != null) {
                                        n = 2131362318;
                                        ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(panelView, 2131362318);
                                        if (imageView4 != null) {
                                            n = 2131362353;
                                            ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(panelView, 2131362353);
                                            if (imageView5 != null) {
                                                n = 2131362357;
                                                ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(panelView, 2131362357);
                                                if (imageView6 != null) {
                                                    n = 2131362359;
                                                    ImageView imageView7 = (ImageView)ViewBindings.findChildViewById(panelView, 2131362359);
                                                    if (imageView7 != null) {
                                                        n = 2131362414;
                                                        // These four text views are only checked for
                                                        // presence. The binding fails if any of them is
                                                        // missing, but it keeps no reference to them and the
                                                        // panel binding does not receive them.
                                                        if ((TextView)ViewBindings.findChildViewById(panelView, 2131362414) != null) {
                                                            n = 2131362415;
                                                            if ((TextView)ViewBindings.findChildViewById(panelView, 2131362415) != null) {
                                                                n = 2131362520;
                                                                if ((TextView)ViewBindings.findChildViewById(panelView, 2131362520) != null) {
                                                                    n = 2131362521;
                                                                    if ((TextView)ViewBindings.findChildViewById(panelView, 2131362521) != null) {
                                                                        n = 2131362589;
                                                                        // Each of the two progress bars must be the
                                                                        // IconProgressBar type. A view of another type under
                                                                        // the id passes the null check and then fails this
                                                                        // cast.
                                                                        IconProgressBar iconProgressBar = (IconProgressBar)ViewBindings.findChildViewById(panelView, 2131362589);
                                                                        if (iconProgressBar != null) {
                                                                            n = 2131362598;
                                                                            IconProgressBar iconProgressBar2 = (IconProgressBar)ViewBindings.findChildViewById(panelView, 2131362598);
                                                                            if (iconProgressBar2 != null) {
                                                                                n = 2131362757;
                                                                                CustomSwitchView customSwitchView = (CustomSwitchView)ViewBindings.findChildViewById(panelView, 2131362757);
                                                                                if (customSwitchView != null) {
                                                                                    n = 2131362759;
                                                                                    CustomSwitchView customSwitchView2 = (CustomSwitchView)ViewBindings.findChildViewById(panelView, 2131362759);
                                                                                    if (customSwitchView2 != null) {
                                                                                        n = 2131362810;
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(panelView, 2131362810);
                                                                                        if (constraintLayout != null) {
                                                                                            n = 2131362845;
                                                                                            TextView textView5 = (TextView)ViewBindings.findChildViewById(panelView, 2131362845);
                                                                                            if (textView5 != null) {
                                                                                                n = 2131363032;
                                                                                                View view5 = ViewBindings.findChildViewById(panelView, 2131363032);
                                                                                                if (view5 != null) {
                                                                                                    n = 2131363033;
                                                                                                    View view6 = ViewBindings.findChildViewById(panelView, 2131363033);
                                                                                                    if (view6 != null) {
                                                                                                        // Built only after all eighteen kept panel children
                                                                                                        // are found. The arguments are positional: the
                                                                                                        // ConstraintLayout found after the two switch views
                                                                                                        // is passed after them. Reordering same-typed
                                                                                                        // arguments would still compile but would give views
                                                                                                        // to the wrong parameters.
                                                                                                        ComicPanelBinding comicPanelBinding = new ComicPanelBinding((ConstraintLayout)panelView, constraintLayout2, constraintLayout3, constraintLayout4, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, iconProgressBar, iconProgressBar2, customSwitchView, customSwitchView2, constraintLayout, textView5, view5, view6);
                                                                                                        n = 2131363039;
                                                                                                        // The mask lookup goes back to the outer view,
                                                                                                        // because the mask is a sibling of the panel and not
                                                                                                        // a child of it.
                                                                                                        View view7 = ViewBindings.findChildViewById(view, 2131363039);
                                                                                                        if (view7 != null) {
                                                                                                            return new ComicViewBinding((ConstraintLayout)view, comicView, comicPanelBinding, view7);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from a failed lookup at any depth of the nesting. getResourceName turns n into
        // the resource's name, so the message points at the first view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /**
     * Returns the same object as getRoot, already typed as ConstraintLayout so callers need no
     * cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
