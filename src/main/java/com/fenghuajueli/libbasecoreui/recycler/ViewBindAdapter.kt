/*
 * Builds RecyclerView adapters from a view-binding class and a bind callback. bindAdapter finds
 * the binding's static inflate method by reflection, ViewBindAdapter calls it for each new row,
 * and the block given to onBindView fills that row with the item at its position. submitList
 * replaces the shown list as a whole.
 */
package com.fenghuajueli.libbasecoreui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * How each item of a ViewBindAdapter is drawn into its view binding.
 */
class BindViewAdapterConfig<T, VB : ViewBinding> {
    /**
     * Does nothing by default, so rows stay exactly as inflated until onBindView supplies a block.
     */
    internal var bindView: (VB, T, Int) -> Unit = { _, _, _ -> }

    fun onBindView(block: (holder: VB, itemData: T, position: Int) -> Unit) {
        bindView = block
    }
}

class ViewBindAdapter<T, VB : ViewBinding>(
    private val config: BindViewAdapterConfig<T, VB>,
    private val inflate: (LayoutInflater, ViewGroup) -> VB,
) : RecyclerView.Adapter<ViewBindAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()

    fun submitList(list: List<T>?) {
        /**
         * A null list shows as empty, and the full refresh redraws every row because no diff is
         * taken.
         */
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) =
        config.bindView(holder.binding, items[position], position)
}

/**
 * Gives the list a vertical layout and an adapter whose items inflate VB.
 */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(config: BindViewAdapterConfig<T, VB>): ViewBindAdapter<T, VB> {
    // VB must be reified for this lookup; a binding class without inflate(LayoutInflater,
    // ViewGroup, boolean) makes getMethod throw here.
    val inflateMethod = VB::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    val adapter = ViewBindAdapter(config) { inflater, parent -> inflateMethod.invoke(null, inflater, parent, false) as VB }
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}
