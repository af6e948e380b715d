/*
 * Lets the user rename one object: onCreate reads an ObjectDetailsInfo from the "object" argument,
 * and onViewCreated shows its name in a label and pre-fills the edit field with it. Save first
 * validates the text. If the name is unchanged it just goes back; otherwise it sends a rename
 * request with the object's id and goes back on success or shows a toast on error. Cancel always
 * goes back without any request.
 */
package pl.com.zalverio.go.fragments.menuObjects.editObjectName

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentEditObjectBinding
import pl.com.zalverio.go.models.requests.ChangeObjectNameRequest
import pl.com.zalverio.go.models.responses.ObjectDetailsInfo

class EditObjectNameFragment : Fragment() {

    private lateinit var binding: FragmentEditObjectBinding
    /**
     * Stays null when the arguments lack "object"; then both fields show the empty-title string,
     * and a changed name triggers no request because the let block below is skipped.
     */
    var place: ObjectDetailsInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditObjectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val obj = it.getSerializable("object")
            if (obj != null) {
                place = obj as ObjectDetailsInfo
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.saveButton.setOnClickListener {
            changeObjectTitleAction()
        }
        // Both views fall back to the same empty-title text, so an object without a name still
        // pre-fills the editor with that text.
        binding.objectNameTextView.text = place?.name?: getString(R.string.title_empty)
        binding.nameEditText.setText(place?.name?: getString(R.string.title_empty))
    }

    private fun changeObjectTitleAction() {
        if (!validateFields())
            return
        val newName = binding.nameEditText.text.toString()
        // Skipping the request for an unchanged name avoids a needless call. With place null, a
        // name never equals null, so control falls to the else branch, which then does nothing.
        if (newName == place?.name)
            findNavController().popBackStack()
        else {
            place?.let {
                // The rename request runs on the IO dispatcher in the view's scope, so nothing runs
                // once the screen is left, and both outcomes switch to Main because navigation and
                // toasts must run on the main thread.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val changeObjectResult = safeApiCall {
                        ApiClient.objectManagementService()
                            .changeObjectName(it.objectId, ChangeObjectNameRequest(newName))
                    }
                    // Only the Success and Error outcomes are handled; on Error the user stays on
                    // the screen to retry.
                    when (changeObjectResult) {
                        is Result.Success -> {
                            withContext(Dispatchers.Main) {
                                findNavController().popBackStack()
                            }
                        }
                        is Result.Error -> {
                            withContext(Dispatchers.Main) {
                                toastInfo(getString(R.string.dialog_title_somethingWentWrong))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun validateFields(): Boolean {
        // Both checks must pass; the length limit is strict, so 49 characters are accepted and 50
        // are rejected.
        if (Utils.isValidObjectName(binding.nameEditText.text.toString()) &&
            (binding.nameEditText.text!!.length < 50)) {
            // Resetting the normal border on success clears the error border left by an earlier
            // failed attempt.
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_black3e)
            return true
        } else {
            binding.nameEditText.setBackgroundResource(R.drawable.border_radius20_error)
            toastInfo(getString(R.string.alert_title_objectNameLength))
            return false
        }
    }

    fun toastInfo(message: String) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }
}
