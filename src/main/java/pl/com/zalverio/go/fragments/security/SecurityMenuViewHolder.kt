/*
 * Holds one security menu row and writes its title text into binding.textView.
 */
package pl.com.zalverio.go.fragments.security

import androidx.recyclerview.widget.RecyclerView

import pl.com.zalverio.go.databinding.RowUserBinding

class SecurityMenuViewHolder(val binding: RowUserBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(name: String) {
        binding.textView.text = name
    }
}
