// Stand-in for com.hjq.toast.Toaster (com.github.getActivity:Toaster, not served here): shows text
// toasts through android.widget.Toast, placed by the current style.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {

    private static Application sApplication;
    private static IToastStyle sToastStyle;
    /** The toast on screen, cancelled when the next one shows. */
    private static Toast sShowingToast;

    private Toaster() {}

    /** Call once (Application.onCreate) before any show; the default style centres the toast. */
    public static void init(Application application) {
        sApplication = application;
        if (sToastStyle == null) {
            sToastStyle = new IToastStyle() {};
        }
    }

    public static boolean isInit() {
        return sApplication != null && sToastStyle != null;
    }

    public static IToastStyle getStyle() {
        return sToastStyle;
    }

    public static void setStyle(IToastStyle style) {
        sToastStyle = style;
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    /** Shows a string resource; an id with no string shows the id itself. */
    public static void show(int id) {
        checkInitStatus();
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(ToastParams params) {
        checkInitStatus();
        if (params.text == null || params.text.length() == 0) {
            return;
        }
        Runnable showing = () -> {
            if (sShowingToast != null) {
                sShowingToast.cancel();
            }
            // This shows a plain system toast that the style only places, where the library draws
            // the toast with the style's own view.
            Toast toast = Toast.makeText(sApplication, params.text, params.duration);
            // From Android 11, for apps targeting it, setGravity does nothing on text toasts, so
            // the style's position may not apply.
            toast.setGravity(sToastStyle.getGravity(), sToastStyle.getXOffset(), sToastStyle.getYOffset());
            toast.show();
            sShowingToast = toast;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showing.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showing);
        }
    }

    private static void checkInitStatus() {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}
