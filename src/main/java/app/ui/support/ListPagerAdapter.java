/*
 * ViewPager2 adapter whose pages come from one of three lists chosen by kind. With 0, source is
 * itself an ArrayList of fragments; with 1, the list is a HistoryCollectFragment's getPages();
 * with any other kind, it is a RankingActivity's getItems().
 */
package app.ui.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.recordtab.HistoryCollectFragment;

import com.dratedor.oversea.comic.ui.rank.RankingActivity;

import java.util.ArrayList;

public final class ListPagerAdapter extends FragmentStateAdapter {
   public final int kind;
   public final Object source;

   public ListPagerAdapter(Object source, FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
      super(fragmentManager, lifecycle);
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Fragment createFragment(int position) {
      // Returns the stored instance at position instead of building a new one. Position runs from
      // 0 to getItemCount() - 1, and both methods must read the same list, or an out-of-range
      // position throws.
      switch (this.kind) {
         case 0:
            return (Fragment)((ArrayList)this.source).get(position);
         case 1:
            return (Fragment)((HistoryCollectFragment)this.source).getPages().get(position);
         default:
            return (Fragment)((RankingActivity)this.source).getItems().get(position);
      }
   }

   @Override
   public final int getItemCount() {
      switch (this.kind) {
         case 0:
            return ((ArrayList)this.source).size();
         case 1:
            return ((HistoryCollectFragment)this.source).getPages().size();
         default:
            return ((RankingActivity)this.source).getItems().size();
      }
   }
}
