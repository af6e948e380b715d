/*
 * Shows a disarm form for a place and sends the chosen items to the object service. On each resume
 * it sizes the window and fetches the form for the place's objectId, then fills the shared
 * ArmFormListAdapter. The adapter reports selection changes back through didChangeSelectedItems.
 * The confirm button stays disabled until the selection count matches the form count. Confirming
 * posts the selected ids, then either dismisses the dialog or shows the returned error message.
 * Set place and listener before the fragment is shown.
 */
package pl.com.zalverio.go.dialogs.disarm

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.databinding.DialogDisarmBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.dialogs.arm.ArmFormListAdapter
import pl.com.zalverio.go.dialogs.arm.ArmFormListAdapterListener
import pl.com.zalverio.go.dialogs.arm.DialogListener
import pl.com.zalverio.go.extensions.getPx
import pl.com.zalverio.go.models.FormItem
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.requests.ArmRequest
import pl.com.zalverio.go.models.responses.GenericResponse

class DisarmDialogFragment : DialogFragment(), ArmFormListAdapterListener {
    private lateinit var binding: DialogDisarmBinding

    /**
     * One adapter lives for the whole fragment, so the fetch, select-all and selection callbacks
     * all update the same list state.
     */
    private val adapter: ArmFormListAdapter = ArmFormListAdapter()

    private var formItems: List<FormItem>? = null
    /**
     * Holds the adapter's latest selection, or a full copy after select-all, and is read when
     * confirming.
     */
    private var selectedItems: List<FormItem>? = null

    var place: Place? = null
    var listener: DialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the adapter report selection changes back to this fragment.
        adapter.listener = this
    }

    override fun onResume() {
        super.onResume()
        updateSize()
        // The form is reloaded on every resume, not only on first show.
        fetchForm()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only notified if it was assigned before the fragment attaches.
        listener?.attached()
    }

    override fun onDetach() {
        super.onDetach()
        listener?.detached()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.ThemeDialogCustom)
            val inflater = it.layoutInflater
            binding = DialogDisarmBinding.inflate(inflater)

            binding.confirmButton.setOnClickListener { armObject() }

            binding.selectAllButton.setOnClickListener { selectAllAction() }

            binding.closeButton.setOnClickListener { dismiss() }

            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@DisarmDialogFragment.adapter
            }

            // Each relayout records the content height so updateSize can cap the window height.
            binding.root.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                height = v.height
                updateSize()
            }

            builder.setView(binding.root)

            binding.titleTextView.text = getString(R.string.title_disarmObject) + "\n" + (place?.alternativeName)

            // Create the AlertDialog object and return it
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")

    }

    /**
     * Stays -1 until the first layout, so no height cap is applied before then.
     */
    private var height = -1

    private fun updateSize() {
        val displayMetric = Resources.getSystem().displayMetrics
        val screenSize = Rect(0,0, displayMetric.widthPixels, displayMetric.heightPixels)

        // The width is the screen width minus 44 scaled pixels, e.g. 1080 - 44*3 = 948 px at a
        // scaledDensity of 3.
        val width = screenSize.width() - 44 * displayMetric.scaledDensity

        val params = dialog!!.window!!.attributes
        params.width = width.toInt()

        // The height is only set when the content is taller than the screen minus 100.getPx();
        // otherwise the window keeps its current height.
        if (height > screenSize.height() - 100.getPx()) {
            params.height = (screenSize.height() - 100.getPx()).toInt()
        }

        dialog!!.window!!.attributes = params
    }

    private fun fetchForm() {
        val placeId = place?.objectId ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; on failure the error is only printed and the list stays
            // empty.
            when (val result = safeApiCall { ApiClient.objectService().disarmForm(placeId) }) {
                is Result.Error -> {
                    println(result.error)
                }
                is Result.Success -> {
                    formItems = result.data.form
                    // Adapter and button changes must run on the main thread, so they are switched
                    // back there.
                    withContext(Dispatchers.Main) {
                        adapter.formItems = formItems
                        adapter.notifyDataSetChanged()
                        updateConfirmButton()

                        updateSize()
                    }
                }
            }
        }
    }

    private fun armObject() {
        val objectId = place?.objectId ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                // A null selection sends an empty id list.
                ApiClient.objectService().disarm(objectId, ArmRequest(selectedItems?.map { it.id }.orEmpty()))
            }
            when (result) {
                is Result.Error -> {
                    val error = result.error
                    // Only GenericResponse errors reach the user; other errors are dropped
                    // silently.
                    if (error is GenericResponse) {
                        withContext(Dispatchers.Main) { showAlert(error.errorMessage) }
                    }
                }
                is Result.Success -> withContext(Dispatchers.Main) { dismiss() }
            }
        }
    }

    private fun selectAllAction() {
        formItems?.let {
            // The field and the adapter each get their own copy of the full form list.
            selectedItems = it.toMutableList()
            adapter.selectedItems = ArrayList(it)
        }
        adapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        // With 3 form items and 2 selected, the button is disabled. A null form makes the
        // comparison false. An empty form with nothing selected (0 == 0) enables it.
        binding.confirmButton.isEnabled = (selectedItems?.size?: 0) == formItems?.size
    }

    override fun didChangeSelectedItems(selectedItems: List<FormItem>) {
        this.selectedItems = selectedItems
        updateConfirmButton()
    }

    private fun showAlert(messageString: String? = null) {
        val alert = InfoDialogFragment()
        alert.description = messageString
        alert.buttonTitle = getString(R.string.button_title_ok)
        // Using childFragmentManager ties the alert to this dialog's lifecycle.
        alert.show(childFragmentManager, null)
    }
}
