/*
 * Fills one grid cell for a file with a Glide image, the title and, for videos, an mm:ss duration
 * badge; selection is shown by tinting the image and showing a check mark. The adapter calls bind
 * and then updateSelection, so the check mark reset here is always followed by the real selection
 * state.
 */
package pl.com.zalverio.go.fragments.objectFiles

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import pl.com.zalverio.go.R
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.FileSourceType
import pl.com.zalverio.go.databinding.RowFileBinding

class FileViewHolder(val binding: RowFileBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(file: FileSource) {
        // Falls back to loading the file itself when there is no thumbnail or its file is gone.
        if (file.thumbnail != null && file.thumbnail?.exists() == true) {
            Glide.with(binding.imageView)
                .load(file.thumbnail)
                .into(binding.imageView)
        } else {
            Glide.with(binding.imageView)
                .load(file.path)
                .into(binding.imageView)
        }

        binding.textView.text = file.title()

        binding.checkMark.visibility = View.INVISIBLE

        if (file.type == FileSourceType.Video) {
            binding.durationContainer.visibility = View.VISIBLE

            val length = file.length ?: 0
            // A length of 125 gives 2 minutes and 5 seconds, shown as 02:05; a null length shows
            // 00:00.
            val minutes = length / 60
            val seconds = length - minutes * 60

            binding.durationTextView.text = String.format("%02d:%02d", minutes, seconds)
        } else {
            binding.durationContainer.visibility = View.GONE
        }
    }

    fun updateSelection(isSelected: Boolean) {
        if (isSelected) {
            binding.imageView.setColorFilter(ContextCompat.getColor(binding.imageView.context, R.color.black_3E))
            binding.checkMark.visibility = View.VISIBLE
        } else {
            binding.imageView.colorFilter = null
            binding.checkMark.visibility = View.INVISIBLE
        }
    }
}
