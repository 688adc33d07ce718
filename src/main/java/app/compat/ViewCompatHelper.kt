/*
 * Wraps view calls for layer type, bounds and view matrices, each behind a flag. A flag switches
 * its call off for the rest of the process the first time the call throws NoSuchMethodError. The
 * flags live in the companion, so one failure on any instance disables that call on every
 * instance, and later calls return silently.
 */
package app.compat

import android.graphics.Matrix
import android.os.Build
import android.view.View

open class ViewCompatHelper : kotlin.jvm.internal.t_2() {
    override fun X(view: View, layerType: Int) {
        // On API level 28 exactly, the layer-type call goes to the superclass implementation
        // instead of the direct access path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.X(view, layerType)
            return
        }
        // Once a NoSuchMethodError has cleared the flag, it stays false and this method becomes a
        // no-op.
        if (canSetLayerType) {
            try {
                LayerTypeAccess.applyLayerType(view, layerType)
            } catch (e: NoSuchMethodError) {
                canSetLayerType = false
            }
        }
    }

    open fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (canSetLeftTopRightBottom) {
            try {
                BoundsAccess.applyBounds(view, left, top, right, bottom)
            } catch (e: NoSuchMethodError) {
                canSetLeftTopRightBottom = false
            }
        }
    }

    open fun setViewMatrix(view: View, matrix: Matrix) {
        if (canSetViewMatrix) {
            try {
                MatrixAccess.applyMatrix(view, matrix)
            } catch (e: NoSuchMethodError) {
                canSetViewMatrix = false
            }
        }
    }

    open fun setInverseViewMatrix(view: View, matrix: Matrix) {
        if (canSetInverseViewMatrix) {
            try {
                MatrixAccess.applyInverseMatrix(view, matrix)
            } catch (e: NoSuchMethodError) {
                canSetInverseViewMatrix = false
            }
        }
    }

    /**
     * The flags are shared, start true and only ever move to false. No synchronisation guards
     * them.
     */
    companion object {
        @JvmField
        var canSetViewMatrix: Boolean = true
        @JvmField
        var canSetInverseViewMatrix: Boolean = true
        @JvmField
        var canSetLeftTopRightBottom: Boolean = true
        @JvmField
        var canSetLayerType: Boolean = true
    }
}
