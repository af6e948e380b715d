/*
 * Shows the app's main menu as a dialog whose rows are menu tiles. The dialog is built in
 * onCreateDialog and wired to the shared adapter. On the first resume it shows the basic tiles and
 * widens the window. It also asks the server who the user is, and for an admin or superAdmin role
 * it swaps in the longer tile list on the main thread. Taps come back through didSelectMenuTile,
 * which opens SettingsActivity with a navigation graph or logs the user out.
 */
package pl.com.zalverio.go.fragments.mainMenu

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.activities.SettingsActivity
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.LoginStatus
import pl.com.zalverio.go.core.UserSession
import pl.com.zalverio.go.databinding.MainMenuBinding

class MainMenuFragment : DialogFragment(), MenuListAdapterListener {

    /**
     * Set on the first onResume so the menu setup, the user fetch and the width change run once
     * per fragment instance, not each time the dialog comes back to the foreground.
     */
    private var prepared = false
    private val adapter = MenuRecyclerViewAdapter()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configureLayoutChanges()
    }

    override fun onResume() {
        super.onResume()
        if (prepared) {
            return
        }
        prepared = true
        prepareNormalMenu()
        fetchMyself()

        // Resources.getSystem() gives the whole display's metrics, not the activity window's, so
        // the width is taken from the full screen.
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        // The margin is 50 scaled-density units, so a 1080 px wide screen at scaledDensity 3 gives
        // 1080 - 150 = 930 px for the dialog.
        val width = rect.width() - 50 * displayMetrics.scaledDensity
        // The dialog and its window must already exist here; onCreateDialog has run by the time
        // onResume is called.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply { this.width = width.toInt() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity no dialog can be built, so the let falls through to the
        // exception.
        return activity?.let {
            val builder = AlertDialog.Builder(it,
                R.style.ThemeDialogCustom)
            // Get the layout inflater

            val layoutInflater = it.layoutInflater
            val binding = MainMenuBinding.inflate(layoutInflater)

            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
            // Routes row taps from the adapter back to didSelectMenuTile.
            adapter.listener = this

            binding.closeButton2.setOnClickListener {
                dismiss()
            }

            // Inflate and set the layout for the dialog
            builder.setView(binding.root)

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * The basic tiles are shown at once; fetchMyself may later replace them with the admin list.
     */
    private fun prepareNormalMenu() {
        val items = mutableListOf<MenuTile>().apply {
            add(MenuTile.Account)
            add(MenuTile.Security)
            add(MenuTile.Logout)
        }

        adapter.menu = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Only swaps the list and does not notify the adapter, so the caller must call
     * notifyDataSetChanged on the main thread afterwards.
     */
    private fun updateMenuForAdmin() {
        val items = mutableListOf<MenuTile>().apply {
            add(MenuTile.Account)
            add(MenuTile.Security)
            add(MenuTile.Users)
            add(MenuTile.Objects)
            add(MenuTile.Logout)
        }

        adapter.menu = items
    }

    /**
     * The coroutine runs on the IO dispatcher in a new scope that is not tied to the fragment's
     * lifecycle. Roles other than admin and superAdmin, and any error result, leave the basic menu
     * in place.
     */
    private fun fetchMyself() {
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = safeApiCall { ApiClient.userService().me() }) {
                is Result.Success -> {

                    val role = result.data.aboutMe.role
                    if (role == "admin" || role == "superAdmin") {
                        // The adapter's list and its notification reach the RecyclerView, which
                        // must only be touched on the main thread.
                        withContext(Dispatchers.Main) {
                            updateMenuForAdmin()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                is Result.Error -> {

                }
            }
        }
    }

    /**
     * Each navigation tile opens SettingsActivity with a navigation graph resource id under the
     * "navigation" extra. overridePendingTransition(0, 0) turns off the switch animation.
     */
    override fun didSelectMenuTile(menuTile: MenuTile) {
        when (menuTile) {
            MenuTile.Objects -> {
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                intent.putExtra("navigation", R.navigation.settings_objects_graph)
                startActivity(intent)
                activity?.overridePendingTransition(0, 0)
            }
            MenuTile.Users -> {
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                intent.putExtra("navigation", R.navigation.settings_users_graph)
                startActivity(intent)
                activity?.overridePendingTransition(0, 0)
            }
            MenuTile.Security -> {
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                intent.putExtra("navigation", R.navigation.settings_security_graph)
                startActivity(intent)
                activity?.overridePendingTransition(0, 0)
            }
            MenuTile.Account -> {
                val intent = Intent(requireContext(), SettingsActivity::class.java)
                intent.putExtra("navigation", R.navigation.settings_account_graph)
                startActivity(intent)
                activity?.overridePendingTransition(0, 0)
            }

            MenuTile.Logout -> {
                // The dialog closes only when logout reports Success; Failure and any other status
                // show the same error toast.
                UserSession.logoutRequest { loginStatus, _ ->
                    when (loginStatus) {
                        LoginStatus.Success -> {
                            dismiss()
                        }

                        LoginStatus.Failure -> {
                            toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                        }
                        else -> {
                            toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Reapplies the full-screen width after a configuration change such as a rotation. This path
     * uses a margin of 44 scaled-density units: at 1080 px and scaledDensity 3 that is 1080 - 132
     * = 948 px.
     */
    private fun configureLayoutChanges() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val width = rect.width() - 44 * displayMetrics.scaledDensity
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply { this.width = width.toInt() }
    }

    private fun toastInfo(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
