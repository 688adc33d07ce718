/*
 * Checks that every listed generated view binding inflates its layout under Robolectric and leaves
 * no view field null. One AppCompatActivity is built with the Theme_Comic theme, and its
 * LayoutInflater is used for every binding. Each binding's static inflate(LayoutInflater) is
 * called by reflection. The root is asserted, then every public field whose type is a View.
 */
package at.will.play.aichat.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import at.will.play.aichat.R;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every view binding in the build inflates its layout and finds each view it holds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Kept by hand: a binding missing from this list is never inflated by the test.
     */
    private static final List<Class<? extends ViewBinding>> BINDINGS = Arrays.asList(
            ActivityChatBinding.class, ActivityPictureBinding.class, ActivityVideoBinding.class,
            ActivityVideoCallBinding.class, ActivityVoiceBinding.class,
            DialogBottomChatDescBinding.class, DialogChatTipBinding.class, DialogGiftBinding.class,
            DialogSecretPictureSelectionBinding.class, DialogSecretSceneSelectionBinding.class,
            DialogVideoCallBinding.class, DialogVoiceCallSelectionBinding.class,
            FloatIntimacyBinding.class, FragmentBackpackBinding.class, FragmentGiftBinding.class,
            ItemChatMsgAccpetVideoBinding.class, ItemChatMsgCancelVideoBinding.class,
            ItemChatMsgCharacterBinding.class, ItemChatMsgIncreaseIntimacyBinding.class,
            ItemChatMsgIntimacyNodeBinding.class, ItemChatMsgPictureBinding.class,
            ItemChatMsgReceiveTextBinding.class, ItemChatMsgSendTextBinding.class,
            ItemGiftBinding.class, ItemGiftTabTextBinding.class, ItemSecretPictureBinding.class,
            ItemSecretSceneBinding.class, ItemVoiceCallItemBinding.class, VideoControlBinding.class);

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup runs its lifecycle, so the inflater taken
        // afterwards resolves theme attributes the layouts use.
        controller.get().setTheme(R.style.Theme_Comic);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        for (Class<? extends ViewBinding> type : BINDINGS) {
            // invoke gets null as the receiver because inflate is static. An exception thrown
            // while inflating arrives wrapped in InvocationTargetException and fails the test.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(type.getSimpleName() + ".getRoot()", binding.getRoot());
            // getFields returns public fields only. Fields that are not View subtypes, such as
            // nested bindings of included layouts, are skipped.
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    // The message names the binding and the field, for example
                    // "ActivityChatBinding.etInput", so a null points straight at the missing id.
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
