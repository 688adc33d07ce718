// Stand-in for com.drake.brv.BindingAdapter of BRV (com.github.liangjingkanji:BRV), which no registry
// serves here. Only the members the app calls: model types mapped to layouts, binding through the
// app's callbacks, clicks registered per view id, checked mode and footers.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemAttached
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to; null before that. */
    var rv: RecyclerView? = null

    /**
     * Layout of each model class, matched by the model's own class. The blocks (here and in the
     * callbacks below) may return any value, as the app's merged lambda classes do; a layout block
     * returns the layout id.
     */
    val typePool = mutableMapOf<KType, Any.(Int) -> Any?>()

    /** Layout of models matched by an interface they implement. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Any?>()

    private var onBind: (BindingViewHolder.() -> Any?)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Any?)? = null

    /** Click handlers by view id, attached to each new holder's views. */
    private val clickListeners = HashMap<Int, BindingViewHolder.(viewId: Int) -> Any?>()

    private var _models: ArrayList<Any?>? = null
    private val footers = ArrayList<Any?>()

    /** Registers [layout] for models of type [M]; an interface type matches every implementing model. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    fun onBind(block: BindingViewHolder.() -> Any?) {
        onBind = block
    }

    /** Runs once per new holder, with the layout id it was inflated from. */
    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    /** Calls [block] when a view with one of [id] in an item is clicked; the block gets that view's id. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        for (viewId in id) clickListeners[viewId] = block
    }

    /** The same as onClick(this, block), for `R.id.x.onClick { }` inside setup. */
    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Any?) {
        clickListeners[this] = block
    }

    // <editor-fold desc="Models">

    /**
     * The list shown. An ArrayList given here is kept as is, so later changes to it show after a
     * notify; any other list is copied. Setting it clears the checked positions.
     */
    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = when (value) {
                null -> null
                is ArrayList<*> -> value as ArrayList<Any?>
                else -> ArrayList(value)
            }
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    /** The models as a mutable list (created empty when there are none); changes need a notify. */
    val mutable: ArrayList<Any?>
        get() = _models ?: ArrayList<Any?>().also { _models = it }

    private val modelCount: Int
        get() = _models?.size ?: 0

    /** The model or footer at an adapter position. */
    fun <M> getModel(position: Int): M {
        val count = modelCount
        @Suppress("UNCHECKED_CAST")
        return (if (position < count) _models!![position] else footers[position - count]) as M
    }

    /** Appends a footer item after the models; its type needs a layout like any model. */
    fun addFooter(model: Any?) {
        footers.add(model)
        notifyItemInserted(itemCount - 1)
    }

    fun clearFooters() {
        if (footers.isEmpty()) return
        val start = modelCount
        val count = footers.size
        footers.clear()
        notifyItemRangeRemoved(start, count)
    }

    // </editor-fold>

    // <editor-fold desc="Checked mode">

    /** With single mode on, checking a model unchecks the one checked before. */
    var singleMode = false

    /** Positions of the checked models, in the order they were checked. */
    val checkedPositions = ArrayList<Int>()

    val checkedCount: Int
        get() = checkedPositions.size

    /** Called for each change of a model's checked state, with whether all models are now checked. */
    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Any?) {
        onChecked = block
    }

    /** Checks or unchecks the model at [position]; a position already in that state is left alone. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPositions.contains(position) == checked) return
        if (checked) {
            if (singleMode) {
                for (old in ArrayList(checkedPositions)) setChecked(old, false)
            }
            checkedPositions.add(position)
        } else {
            checkedPositions.remove(position)
        }
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    /** Checks every model, or unchecks every checked one; checking all does nothing in single mode. */
    fun checkedAll(checked: Boolean = true) {
        if (checked) {
            if (singleMode) return
            for (position in 0 until modelCount) setChecked(position, true)
        } else {
            for (position in ArrayList(checkedPositions)) setChecked(position, false)
        }
    }

    fun isCheckedAll(): Boolean = checkedCount == modelCount

    fun <M> getCheckedModels(): List<M> = checkedPositions.map { getModel<M>(it) }

    // </editor-fold>

    override fun getItemCount(): Int = modelCount + footers.size

    /** The view type of an item is the layout id its type was registered with. */
    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
            ?: throw IllegalStateException("No layout for a null model at $position")
        val modelClass = model.javaClass
        // The model's own class first, then its interfaces, then any registered supertype.
        val layout = typePool.entries.firstOrNull { it.key.javaClass() == modelClass }?.value
            ?: interfacePool.entries.firstOrNull { it.key.javaClass()?.isInstance(model) == true }?.value
            ?: typePool.entries.firstOrNull { it.key.javaClass()?.isInstance(model) == true }?.value
            ?: throw IllegalStateException("No layout for ${modelClass.name}: call addType<${modelClass.simpleName}>(layout)")
        return layout(model, position) as Int
    }

    private fun KType.javaClass(): Class<*>? = (classifier as? KClass<*>)?.javaObjectType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        // Every click reaches the handler here, while BRV's onClick drops a click that comes
        // within its click throttle (500 ms by default) of the one before.
        for (viewId in clickListeners.keys) {
            // The handler is looked up at click time, so one set again later also reaches old holders.
            itemView.findViewById<View>(viewId)?.setOnClickListener {
                clickListeners[viewId]?.invoke(holder, viewId)
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Only the onBind block runs here, while BRV's holder also calls onBind of an ItemBind
        // model and sets the model as the variable of a data-binding item.
        holder._data = getModel(position)
        onBind?.invoke(holder)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        (holder._data as? ItemAttached)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        (holder._data as? ItemAttached)?.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        /** The model bound to this holder. */
        var _data: Any? = null
            internal set

        /** The view binding of the item, created by the first getBinding() call. */
        var viewBinding: ViewBinding? = null

        /** Position of the model among the models. */
        val modelPosition: Int
            get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        /** Binds the item view with the static bind(View) of [B] on first use, then returns that binding. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            viewBinding?.let { return it as B }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
