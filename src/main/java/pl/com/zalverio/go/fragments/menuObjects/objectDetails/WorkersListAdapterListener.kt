package pl.com.zalverio.go.fragments.menuObjects.objectDetails

import pl.com.zalverio.go.models.User

/*
    Workers list interface. Notifies about the selected worker
 */
interface WorkersListAdapterListener {
    /**
     * Receives the worker at the tapped row's bound position.
     */
    fun didSelectWorker(user: User)
}
