/*
 * Calls the given callback once, right away, with a fixed false result.
 */
package pl.com.zalverio.go.fragments.place.place

private fun updateOccupancyFalse(completion: (Boolean) -> Unit) {
    completion(false)
}
