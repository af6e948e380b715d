/*
 * Shows a dialog that loads an arm form for the place's objectId, lists its items, and sends the
 * selected item ids back to arm the object. onCreateDialog builds the view, and each onResume
 * resizes the window and reloads the form. Network calls run on the IO dispatcher, and their
 * adapter and view updates switch to Main. The adapter reports selection changes through
 * didChangeSelectedItems, which keeps the confirm button's state current. place must be set before
 * the dialog is shown, and binding is created in onCreateDialog before onResume reads it.
 */
package pl.com.zalverio.go.dialogs.arm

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
import pl.com.zalverio.go.databinding.DialogArmBinding
import pl.com.zalverio.go.dialogs.InfoDialogFragment
import pl.com.zalverio.go.extensions.getPx
import pl.com.zalverio.go.models.FormItem
import pl.com.zalverio.go.models.Place
import pl.com.zalverio.go.models.requests.ArmRequest
import pl.com.zalverio.go.models.responses.GenericResponse

class ArmDialogFragment : DialogFragment(), ArmFormListAdapterListener {
    var listener: DialogListener? = null

    /**
     * Stays -1 until the first layout pass, so the height clamp in updateSize cannot trigger
     * before then.
     */
    private var height = -1
    private lateinit var binding: DialogArmBinding
    val adapter = ArmFormListAdapter()
    private var formItems: List<FormItem>? = null
    private var selectedItems: List<FormItem>? = null
    var place: Place? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, selection changes in the list would never reach didChangeSelectedItems.
        adapter.listener = this
    }

    override fun onResume() {
        super.onResume()
        updateSize()
        // The form is fetched again on every resume, so coming back to the dialog reloads it.
        fetchForm()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener only hears attached if it is assigned before the fragment attaches.
        listener?.attached()
    }

    override fun onDetach() {
        super.onDetach()
        listener?.detached()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder =
            activity?.let { AlertDialog.Builder(it, R.style.ThemeDialogCustom) } ?: error("Activity cannot be null")
        binding = DialogArmBinding.inflate(activity!!.layoutInflater).apply {

            confirmButton.setOnClickListener {
                armObject()
            }

            selectAllButton.setOnClickListener {
                selectAllAction()
            }

            closeButton.setOnClickListener {
                dismiss()
            }

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            // Each layout change records the content height and reapplies the window size, so the
            // clamp follows the content as the form fills in.
            root.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                height = view.height
                updateSize()
            }

            titleTextView.text = this@ArmDialogFragment.getString(R.string.title_armObject) + "\n" + place?.alternativeName
        }

        builder.setView(binding.root)
        return builder.create()
    }

    private fun updateSize() {
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

        // For example, a 1080px-wide screen with scaledDensity 2.75 gives 1080 - 121 = 959px.
        val width: Float = screenRect.width() - 44 * displayMetrics.scaledDensity
        dialog!!.window!!.apply {
                attributes = attributes.also { params ->
                    params.width = width.toInt()
                    // Limit the dialog to the screen height when its content is taller
                    if (height > screenRect.height() - 100.getPx())
                        // When the content fits, params.height keeps the value it already had.
                        params.height = screenRect.height() - 100.getPx()
                }
            }
    }

    private fun fetchForm() {
        // Without an objectId, no request is made and the list stays empty.
        val placeId = place?.objectId ?: return

        lifecycleScope.launch(Dispatchers.IO) {
            when (val result = safeApiCall { ApiClient.objectService().armForm(placeId) }) {
                is Result.Success -> {
                    formItems = result.data.form
                    withContext(Dispatchers.Main) {
                        adapter.formItems = formItems
                        adapter.notifyDataSetChanged()
                        updateConfirmButton()
                        updateSize()
                    }
                }
                is Result.Error -> println(result.error)
            }
        }
    }
    private fun armObject() {
        val placeId = place?.objectId ?: return

        lifecycleScope.launch(Dispatchers.IO) {
            // A null selection sends an ArmRequest with an empty id list.
            when (val result = safeApiCall { ApiClient.objectService().arm(placeId, ArmRequest(selectedItems?.map { it.id } ?: listOf())) }) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        dismiss()
                    }
                }
                is Result.Error -> {
                    val error = result.error
                    // Only GenericResponse errors show an alert; any other error is dropped
                    // without feedback.
                    if (error is GenericResponse) {
                        withContext(Dispatchers.Main) { showAlert(error.errorMessage) }
                    }
                }
            }
        }
    }

    private fun selectAllAction() {
        formItems?.let {
            // The fragment and the adapter each get their own copy of the full list.
            selectedItems = it.toMutableList()
            adapter.selectedItems = ArrayList(it)
        }
        adapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    // Confirming is only possible once every form item is selected
    private fun updateConfirmButton() {
        // With 3 form items and 2 selected, 2 != 3 and the button stays disabled; before the form
        // loads, the -1 fallback can never match.
        binding.confirmButton.isEnabled = (selectedItems?.size ?: 0 ) == (formItems?.size ?: -1)
    }

    override fun didChangeSelectedItems(selectedItems: List<FormItem>) {
        this.selectedItems = selectedItems
        updateConfirmButton()
    }

    private fun showAlert(messageString: String? = null) {
        val alertDialog = InfoDialogFragment()

        alertDialog.description = messageString
        alertDialog.buttonTitle = getString(R.string.button_title_ok)

        // The alert is hosted by this dialog's child fragment manager and has no tag.
        alertDialog.show(childFragmentManager, null)
    }
}
