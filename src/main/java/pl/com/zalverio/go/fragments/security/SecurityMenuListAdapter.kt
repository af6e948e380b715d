/*
 * Turns the owner's list of SecurityMenuEnum values into RowUserBinding rows and forwards row taps
 * to listener. The owner sets the list and triggers the refresh. While the list is null, the
 * adapter reports zero items.
 */
package pl.com.zalverio.go.fragments.security

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowUserBinding

class SecurityMenuListAdapter: RecyclerView.Adapter<SecurityMenuViewHolder> () {

    var listener: SecurityMenuListAdapterListener? = null
    var securityMenu: ArrayList<SecurityMenuEnum>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecurityMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowUserBinding.inflate(inflater, parent, false)
        return SecurityMenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return securityMenu?.size ?: 0
    }

    override fun onBindViewHolder(holder: SecurityMenuViewHolder, position: Int) {
        // getItemCount returns 0 while securityMenu is null, so binding is only reached once a
        // list has been set.
        var name = holder.itemView.context.getString(securityMenu!![position].title())
        holder.bind(name)
        holder.itemView.setOnClickListener {
            listener?.didTapSecurityRow(securityMenu!![position])
        }
    }
}
