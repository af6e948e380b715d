/*
 * Turns the menu list into rows. For each position it looks up the tile's title string and
 * drawable, binds them into a holder and reports taps to the listener.
 */
package pl.com.zalverio.go.fragments.mainMenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.databinding.RowMenuBinding

class MenuRecyclerViewAdapter() : RecyclerView.Adapter<MenuItemViewHolder>() {

    /**
     * While this is null the adapter reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    var menu: List<MenuTile>? = null
    var listener: MenuListAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val binding = RowMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = menu!![position]
        val imageRes = item.imageRes()
        val title = holder.itemView.context.getString(item.title())

        holder.bind(imageRes, title)
        // The listener is set again on every bind, so a recycled row reports the tile it now
        // shows.
        holder.itemView.setOnClickListener {
            listener?.didSelectMenuTile(item)
        }
    }

    override fun getItemCount(): Int {
        return menu?.size ?: 0
    }
}
