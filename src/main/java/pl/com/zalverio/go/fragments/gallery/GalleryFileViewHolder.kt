/*
 * Shows one FileSource on a gallery page: Glide loads the picture into the row's imageView, and
 * the play button appears only for videos.
 */
package pl.com.zalverio.go.fragments.gallery

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pl.com.zalverio.go.core.FileSource
import pl.com.zalverio.go.core.FileSourceType
import pl.com.zalverio.go.databinding.RowGalleryFileBinding

class GalleryFileViewHolder(
    val binding: RowGalleryFileBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(
        file: FileSource
    ) {
        val thumbnail = file.thumbnail
        // The thumbnail is used only when it is set and its file exists; otherwise the file's own
        // path is loaded.
        if (thumbnail != null && thumbnail.exists()) {
            Glide.with(binding.imageView).load(file.thumbnail)
                .into(binding.imageView)
        } else
            Glide.with(binding.imageView).load(file.path)
                .into(binding.imageView)

        Glide.with(binding.imageView).load(file.path)
            .into(binding.imageView)
        // This is set on every bind, so a recycled holder never keeps an earlier video's play
        // button.
        binding.playButton.isVisible = file.type == FileSourceType.Video
    }
}
