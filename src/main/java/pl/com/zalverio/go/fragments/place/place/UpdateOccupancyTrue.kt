/*
 * Calls the given callback once, right away, with a fixed true result.
 */
package pl.com.zalverio.go.fragments.place.place

private fun updateOccupancyTrue(completion: (Boolean) -> Unit) {
    completion(true)
}
