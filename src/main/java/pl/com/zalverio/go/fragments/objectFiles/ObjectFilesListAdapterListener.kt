/*
 * Callbacks through which the file grid adapter reports taps and selections.
 */
package pl.com.zalverio.go.fragments.objectFiles

import pl.com.zalverio.go.core.FileSource

interface ObjectFilesListAdapterListener {
    fun didSelectFile(file: FileSource)
    fun didSelectMultipleFiles(files: ArrayList<FileSource>)
}
