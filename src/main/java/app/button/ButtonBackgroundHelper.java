/*
 * Builds and updates a MaterialButton's background as a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable, with a white-tinted shape as the ripple mask.
 * paddingBackground creates that tree and installs it on the button; getLayer finds the two shape
 * layers inside it again, and updateShapeAppearance and updateStrokeColor push changed fields into
 * those existing layers instead of rebuilding. The methods read their configuration from the
 * public fields, so a field must be set before the method that applies it is called.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import app.jalrafen.history.HistoryActionHandler;

import overlay.ShapeOverlay;

import ripple.RippleColors;

import shape.ShapeDrawableState;
import shape.ShapeHolder;
import shape.ShapeLayerDrawable;
import shape.ShapeModel;
import shape.StateShapeModel;

import util.DisplayUtils;

public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    /**
     * Base shape for both layers and the mask; on the two layers updateShapeAppearance uses
     * shapeAppearanceOverlay instead whenever that is set.
     */
    public ShapeModel shapeAppearance;

    public ShapeOverlay shapeOverlay;
    /**
     * Insets of the InsetDrawable around the layers; read only when paddingBackground builds the
     * tree, so changing them later needs a rebuild.
     */
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public boolean useDefaultStrokeColor = false;
    /**
     * While false, updowndlistener rebuilds the whole background so new insets take effect.
     */
    public boolean paddingUpdated = false;
    public boolean isVisible = false;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;
    public int rippleAlpha;

    public HistoryActionHandler rippleOverlay;
    public int elevation;
    public RippleDrawable rippleDrawable;
    public ShapeLayerDrawable maskDrawable;
    public StateShapeModel shapeAppearanceOverlay;
    public boolean isChecked;
    public boolean isOpaque = true;

    public ButtonBackgroundHelper(MaterialButton button, ShapeModel
            shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Index 0 of the ripple is the InsetDrawable; inside its LayerDrawable, checked=true returns
     * index 0 (the transparent-fill outline layer) and false returns index 1 (the tinted main
     * layer). Returns null while rippleDrawable is null or empty.
     */
    public final ShapeLayerDrawable getLayer(boolean checked) {
        LayerDrawable layerDrawable = rippleDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            return (ShapeLayerDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!checked ?
                    1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance() {
        ShapeHolder rippleMask;
        ShapeLayerDrawable layer = getLayer(false);
        if (layer != null) {
            if (shapeAppearanceOverlay != null) {
                layer.setStateShapeModel(shapeAppearanceOverlay);
            } else {
                layer.setShapeAppearanceModel(shapeAppearance);
            }
            if (shapeOverlay != null) {
                layer.setShapeOverlay(shapeOverlay);
            }
        }
        ShapeLayerDrawable layer2 = getLayer(true);
        if (layer2 != null) {
            if (shapeAppearanceOverlay != null) {
                layer2.setStateShapeModel(shapeAppearanceOverlay);
            } else {
                layer2.setShapeAppearanceModel(shapeAppearance);
            }
            if (shapeOverlay != null) {
                layer2.setShapeOverlay(shapeOverlay);
            }
        }
        // With the tree built by paddingBackground the ripple has two layers, content and mask, so
        // index 1 is maskDrawable; index 2 is used only if a third layer exists.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            rippleMask = null;
        } else if (rippleDrawable.getNumberOfLayers() > 2) {
            rippleMask = (ShapeHolder) rippleDrawable.getDrawable(2);
        } else {
            rippleMask = (ShapeHolder) rippleDrawable.getDrawable(1);
        }
        if (rippleMask != null) {
            // The mask always gets the base model; a state overlay is added on top only when the
            // mask is a ShapeLayerDrawable.
            rippleMask.setShapeAppearanceModel(shapeAppearance);
            if (rippleMask instanceof ShapeLayerDrawable) {
                ShapeLayerDrawable shapeMask = (ShapeLayerDrawable) rippleMask;
                if (shapeAppearanceOverlay != null) {
                    shapeMask.setStateShapeModel(shapeAppearanceOverlay);
                }
                if (shapeOverlay != null) {
                    shapeMask.setShapeOverlay(shapeOverlay);
                }
            }
        }
    }

    public final void updowndlistener(int top, int bottom) {
        // Padding is read before the insets change so the old insets can be subtracted below.
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        insetTop = top;
        insetBottom = bottom;
        if (!paddingUpdated) {
            paddingBackground();
        }
        // Shifts padding by the inset change: paddingTop 20 with the top inset moved from 6 to 10
        // gives 20 + 10 - 6 = 24.
        button.setPaddingRelative(paddingStart, top + paddingTop - oldInsetTop,
                paddingEnd, bottom + paddingBottom - oldInsetBottom);
    }

    public final void paddingBackground() {
        // Main layer: filled with the tint list and mode, outlined with strokeColor at
        // strokeWidth.
        ShapeLayerDrawable layer = new ShapeLayerDrawable(shapeAppearance);
        if (shapeAppearanceOverlay != null) {
            layer.setStateShapeModel(shapeAppearanceOverlay);
        }
        if (shapeOverlay != null) {
            layer.setShapeOverlay(shapeOverlay);
        }
        if (rippleOverlay != null) {
            layer.actionHandler = rippleOverlay;
        }
        layer.initFromContext(button.getContext());
        layer.setTintList(tintList);
        if (tintMode != null) {
            layer.setTintMode(tintMode);
        }
        ColorStateList strokeColor = this.strokeColor;
        float f = strokeWidth;
        layer.shapeState.strokeWidth = f;
        layer.invalidateSelf();
        ShapeDrawableState layerState = layer.shapeState;
        // The stroke color is stored only when the reference differs, and onStateChange with the
        // current state makes the layer resolve the new list at once.
        if (layerState.strokeColor != strokeColor) {
            layerState.strokeColor = strokeColor;
            layer.onStateChange(layer.getState());
        }
        // Second layer: tint 0 leaves the fill transparent, so it adds only its outline, in the
        // theme color when useDefaultStrokeColor is set and transparent otherwise.
        ShapeLayerDrawable layer2 = new ShapeLayerDrawable(shapeAppearance);
        if (shapeAppearanceOverlay != null) {
            layer2.setStateShapeModel(shapeAppearanceOverlay);
        }
        if (shapeOverlay != null) {
            layer2.setShapeOverlay(shapeOverlay);
        }
        layer2.setTint(0);
        int surfaceStrokeColor = useDefaultStrokeColor ?
                DisplayUtils.getThemeColor(button, 2130968935) : 0;
        float float2 = strokeWidth;
        layer2.shapeState.strokeWidth = float2;
        layer2.invalidateSelf();
        ColorStateList strokeColor2 = ColorStateList.valueOf(surfaceStrokeColor);
        ShapeDrawableState layer2State = layer2.shapeState;
        if (layer2State.strokeColor != strokeColor2) {
            layer2State.strokeColor = strokeColor2;
            layer2.onStateChange(layer2.getState());
        }
        this.maskDrawable = new ShapeLayerDrawable(shapeAppearance);
        if (shapeAppearanceOverlay != null) {
            this.maskDrawable.setStateShapeModel(shapeAppearanceOverlay);
        }
        if (shapeOverlay != null) {
            this.maskDrawable.setShapeOverlay(shapeOverlay);
        }
        // Tint -1 is opaque white; as the ripple's mask this shape limits the ripple to the
        // shape's area.
        this.maskDrawable.setTint(-1);
        // Order matters: layer2 is index 0 and drawn beneath layer, matching the indices getLayer
        // expects.
        RippleDrawable rippleDrawable = new RippleDrawable(RippleColors.sanitize(rippleColor),
                new InsetDrawable(new LayerDrawable(new Drawable[]{layer2, layer}),
                        insetLeft, insetTop, insetRight, insetBottom), maskDrawable);
        this.rippleDrawable = rippleDrawable;
        button.setInternalBackground(rippleDrawable);
        // Runs after installation so getLayer finds the new main layer; its state is synced to the
        // button's current drawable state right away.
        ShapeLayerDrawable ripplelayer = getLayer(false);
        if (ripplelayer != null) {
            ripplelayer.setRippleAlpha(rippleAlpha);
            ripplelayer.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies strokeWidth and strokeColor to the existing layers without rebuilding; nothing
     * happens before the tree exists, and the outline layer is skipped when only the main one is
     * found.
     */
    public final void updateStrokeColor() {
        ShapeLayerDrawable layer = getLayer(false);
        ShapeLayerDrawable layer2 = getLayer(true);
        if (layer != null) {
            ColorStateList strokeColor = this.strokeColor;
            float f = strokeWidth;
            layer.shapeState.strokeWidth = f;
            layer.invalidateSelf();
            ShapeDrawableState layerState = layer.shapeState;
            if (layerState.strokeColor != strokeColor) {
                layerState.strokeColor = strokeColor;
                layer.onStateChange(layer.getState());
            }
            if (layer2 == null) {
                return;
            }
            int surfaceStrokeColor = useDefaultStrokeColor ?
                    DisplayUtils.getThemeColor(button, 2130968935) : 0;
            float f2 = strokeWidth;
            layer2.shapeState.strokeWidth = f2;
            layer2.invalidateSelf();
            ColorStateList strokeColor2 = ColorStateList.valueOf(surfaceStrokeColor);
            ShapeDrawableState layer2State = layer2.shapeState;
            if (layer2State.strokeColor != strokeColor2) {
                layer2State.strokeColor = strokeColor2;
                layer2.onStateChange(layer2.getState());
            }
        }
    }

}
