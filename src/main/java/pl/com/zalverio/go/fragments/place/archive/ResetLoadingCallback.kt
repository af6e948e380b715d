/*
 * Function object that, when invoked, marks the held fragment as no longer loading.
 */
package pl.com.zalverio.go.fragments.place.archive

class ResetLoadingCallback(private val fragment: ArchivePreviewFragment) : () -> Unit {

    override fun invoke() {
        fragment.apply {
            isLoading = false
        }
    }
}
