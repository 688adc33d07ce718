/*
 * Kotlin extension helpers for casting, Gson JSON conversion, JSON request bodies, coroutine error
 * capture, resource lookups, window-inset spacing, RecyclerView, TabLayout, clipboard and activity
 * lookup. The resource getters without a receiver read the weakly held `context`, which `init`
 * must set first. Calling them before `init` throws, because the lateinit field is still unset.
 * Once the referenced context has been collected, they return null or 0 instead. `toRequestBody`
 * builds on `asJson`. The inset helpers register listeners that hand back the insets unchanged, so
 * child views still receive them.
 */
package com.welbeno.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.ref.WeakReference
import java.util.Objects

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

object BaseExtension {
    lateinit var context: WeakReference<Context>

    /**
     * With reified T, the safe cast yields null on mismatch, so a null receiver always gives
     * false.
     */
    inline fun <reified T> Any?.isType() = Objects.nonNull(this as? T)

    inline fun<reified T> Any?.asType():T? {
        return this as? T
    }

    inline fun <reified T> String?.asEntity():T? {
        if (this == null) return null
        return try {
            // The anonymous TypeToken subclass captures T's full generic type, so `List<Foo>`
            // keeps its element type. Malformed JSON is printed and turned into null.
            Gson().fromJson(this,object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun Any?.asJson(): String? = if (this != null) Gson().toJson(this) else null

    fun Any.toRequestBody(): RequestBody {
        // The receiver is non-null, so `asJson` returns a string here, and `orEmpty` only
        // satisfies the type.
        val json = this.asJson().orEmpty()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        return RequestBody.create(mediaType,json)
    }

    /**
     * Any Exception from `fuc` goes to `onError` first, is printed, and becomes null. A null
     * result from `fuc` therefore looks the same as a failure.
     */
    suspend fun <T, R> T.tryCatch(onError: ((Exception) -> Unit)? = null, fuc: suspend (T) -> R): R? {
        return try {
            fuc(this)
        } catch (e: Exception) {
            onError?.invoke(e)
            e.printStackTrace()
            null
        }
    }


    fun init(context: Context) {
        this.context = WeakReference(context)
    }

    fun Context.getResDrawable(@DrawableRes res: Int): Drawable? {
        return ContextCompat.getDrawable(this, res)
    }

    fun getResDrawable(@DrawableRes res: Int): Drawable? {
        // The elvis `return` leaves the function with null when the weakly held context has been
        // collected.
        return ContextCompat.getDrawable(context.get() ?: return null, res)
    }

    fun Context.getResColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(this, color)
    }


    fun getColor(@ColorRes color: Int): Int {
        // When the context is gone this returns 0, which is also the int for a fully transparent
        // color.
        return ContextCompat.getColor(context.get() ?: return 0, color)
    }


    fun getString(@StringRes string: Int): String? {
        return context.get()?.getString(string)
    }


    /**
     * JSON的数据类型
     * 该扩展只能在处理已知模型结构的JSON做扩展
     */
    inline fun <reified T> JSONObject.getValue(key: String): T? {
        // A missing key makes JSONObject.get throw, and the reified cast rejects a wrong type.
        // Both cases end as null.
        return try {
            this[key] as T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * JSON的数据类型
     * 该扩展只能在处理已知模型结构的JSON做扩展
     */
    inline fun <reified T> JSONArray.getValue(position: Int): T? {
        return try {
            this[position] as T
        } catch (e: Exception) {
            null
        }
    }

    fun Boolean.toInt(): Int = if (this) 1 else 0


    fun View.setBottomBarMargin(){
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> bottomBarMarginLambda(v, insets) }
    }
    private fun bottomBarMarginLambda(view: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat{
        // The margin is only set when the layout params support margins, and it replaces the old
        // bottom margin rather than adding to it.
        val systemInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            //设置View的margin参数
            bottomMargin = systemInsets.bottom
            // Reassigning the params requests a new layout, so the margin takes effect.
            view.layoutParams = this
        }
        return insetsCompat
    }

    fun View.setBottomBarPadding(){
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> bottomBarPaddingLambda(v, insets) }
    }

    private fun bottomBarPaddingLambda(view: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat{
        val systemInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

        //重新设置View的底部内边距
        view.setPadding(view.paddingLeft,view.paddingTop,view.paddingRight,systemInsets.bottom)
        return insetsCompat
    }

    /**
     * 关闭动画效果
     */
    fun RecyclerView.cancelNextAnimation() {
        // Only SimpleItemAnimator exposes supportsChangeAnimations, so other animators are left
        // untouched. Items then update on change without the change animation.
        if(this.itemAnimator is SimpleItemAnimator)
            (this.itemAnimator as SimpleItemAnimator).apply {
                this.supportsChangeAnimations = false
            }
    }

    fun TabLayout.setupWithViewPager(viewPager2: ViewPager2,func: TabLayout.Tab.(Int) -> Unit):TabLayoutMediator{
        // The mediator is attached at once and returned so the caller can detach it. `func` runs
        // with each tab as receiver and its position.
        return TabLayoutMediator(this,viewPager2,
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            func(tab, position)
        }
        ).apply { attach() }
    }

    fun Context.copyToClipboard(str: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", str)
        clipboard.setPrimaryClip(clip)
    }
    fun Context.getFragmentActivity(): FragmentActivity? {
        var currentContext = this
        // Walks inward through baseContext until a FragmentActivity is found. It returns null once
        // it reaches a context that is not a wrapper.
        while(currentContext is ContextWrapper){
            if(currentContext is FragmentActivity){
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

}
