/*
 * Inflates each listed view binding with a themed inflater and checks, by reflection, that its
 * root and every public View or nested binding field are non-null. The test method builds an
 * activity only for its theme and inflater. It then hands each class to inflate(), which uses the
 * binding's own static inflate method, or else finds the layout by name and calls bind(View). A
 * failure message names the binding and the field, so the broken layout can be found from the
 * message alone.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import com.dratedor.oversea.comic.R;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every view binding in the build that has a factory inflates its layout under the app's theme and
 * finds each view it binds. (The bindings with only a constructor have no layout of their own.)
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Only classes listed here are checked, so a new binding is covered once it is added. Entries
     * come from three packages and are told apart by class only.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            ActivityLauncherBinding.class,
            ActivityRenraNixComicDetailBinding.class,
            BannerBinding.class,
            BannerBinding2.class,
            BannerHeaderBinding.class,
            CheckableItemBinding.class,
            CollapsingHeaderBinding.class,
            ComicDetailBinding.class,
            ComicDetailHeaderBinding.class,
            ComicInfoBinding.class,
            CoverCardBinding.class,
            CoverItemBinding.class,
            CoverItemBinding2.class,
            DualImageBinding.class,
            FragmentUpdateBinding.class,
            FrameShapeTextBinding.class,
            FrameTextBinding.class,
            GroupInfoBinding.class,
            GroupedCoverBinding.class,
            GroupedDetailBinding.class,
            HorizontalListBinding.class,
            HorizontalListFooterBinding.class,
            HorizontalSectionBinding.class,
            IconTextItemBinding.class,
            ImageTextBinding.class,
            ImageTextItemBinding.class,
            ImageTextRowBinding.class,
            IncludeTopBarBinding.class,
            InputDialogBinding.class,
            LabelItemBinding.class,
            LinearIconTextBinding.class,
            ListWithFooterBinding.class,
            PagerShapeBinding.class,
            PlayerLayoutBinding.class,
            ProgressItemBinding.class,
            ReaderScreenBinding.class,
            RecyclerBinding2.class,
            RecyclerDualTextAltBinding.class,
            RecyclerDualTextBinding.class,
            RecyclerHeaderBinding.class,
            RecyclerRefreshBinding.class,
            RecyclerTextBinding.class,
            RecyclerTextBinding2.class,
            RecyclerTextBinding3.class,
            RefreshListStateBinding.class,
            RefreshTabPagerBinding.class,
            RootLayoutBinding.class,
            RoundImageFourTextBinding.class,
            RoundImageImageTextBinding.class,
            RoundImageInfoBinding.class,
            RoundImageQuadTextBinding.class,
            RoundImageSwitchBinding.class,
            RoundImageTextBinding.class,
            RoundImageTextBinding2.class,
            RoundImageTextItemBinding.class,
            RoundImageTwoTextBinding.class,
            RoundImageTwoTextItemBinding.class,
            SearchBarBinding.class,
            SectionListBinding.class,
            SettingBinding.class,
            SeeMoreBinding.class,
            ShapeCardBinding.class,
            ShapeHeaderBinding.class,
            ShapeImagePairBinding.class,
            ShapeImagePairItemBinding.class,
            ShapeRoundImageTwoTextBinding.class,
            ShapeTextBinding.class,
            ShapeTextImageBinding.class,
            ShapeTextItemBinding.class,
            ShapeTextLayoutBinding.class,
            ShapeViewTextPairBinding.class,
            SimpleTextBinding.class,
            SwitchableLayoutBinding.class,
            TabPagerBinding.class,
            TabRecyclerBinding.class,
            TagBarBinding.class,
            TextGroupBinding.class,
            UpdateTabsBinding.class,
            UserProfileBinding.class,
            ViewTextPairBinding.class,
            databinding.ChapterListBinding.class,
            com.dratedor.oversea.comic.databinding.ItemChapterListIncludeSvipTipBinding.class,
            com.dratedor.oversea.comic.databinding.ItemTaskRefreshHintBinding.class);

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // The activity is built but not created; it only supplies a context to set the theme on
        // and an inflater.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // Set before the inflater is taken, so theme attributes that the layouts reference resolve
        // while inflating.
        activity.setTheme(R.style.Theme_Comic);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Class<? extends ViewBinding> type : BINDINGS) {
            ViewBinding binding = inflate(type, inflater);
            assertNotNull(type.getSimpleName() + " root", binding.getRoot());
            // getFields returns only public fields, inherited ones included, which is where view
            // bindings keep their views.
            for (Field field : type.getFields()) {
                // Nested bindings from included layouts are checked too; fields of any other type
                // are skipped.
                if (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    /**
     * Calls inflate(LayoutInflater) or inflate(LayoutInflater, ViewGroup); a binding with only
     * bind(View) gets the layout named after it (ShapeTextItemBinding: R.layout.shape_text_item).
     */
    private static ViewBinding inflate(Class<? extends ViewBinding> type, LayoutInflater inflater) throws Exception {
        // Uses the first inflate with one or two parameters found; the two-parameter form gets a
        // null parent, so the root is attached to nothing.
        for (Method m : type.getMethods()) {
            if (m.getName().equals("inflate") && m.getParameterCount() == 1) return (ViewBinding) m.invoke(null, inflater);
            if (m.getName().equals("inflate") && m.getParameterCount() == 2) return (ViewBinding) m.invoke(null, inflater, null);
        }
        // Drops "Binding", puts '_' between a lower-case letter or digit and a capital, then
        // lower-cases the result. For example, RoundImageTextBinding2 becomes RoundImageText2,
        // then Round_Image_Text2, then round_image_text2.
        String name = type.getSimpleName().replace("Binding", "").replaceAll("(?<=[a-z0-9])(?=[A-Z])", "_").toLowerCase();
        // getIdentifier returns 0 when no layout has that name, and inflating 0 throws, which
        // fails the test for that binding.
        int layout = inflater.getContext().getResources().getIdentifier(name, "layout", inflater.getContext().getPackageName());
        View root = inflater.inflate(layout, (ViewGroup) null, false);
        // bind is static, hence the null receiver; a generated bind throws when a view id it needs
        // is absent from the root.
        return (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
    }
}
