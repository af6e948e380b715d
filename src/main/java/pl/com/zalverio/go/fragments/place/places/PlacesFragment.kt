/*
 * Shows the user's places in a searchable list with armed and disarmed totals, and lets each place
 * be opened or armed and disarmed through dialogs. loadObjects fetches the places on an IO
 * coroutine, then on the main thread stores the full list in objects, gives the adapter either
 * that list or a filtered copy, and refreshes the counts. The search box and the header toggle
 * filter from objects, so the adapter's list is only ever a view of it. While resumed, a timer
 * reloads every five seconds, skipping ticks while armStateDialogShowed is set by the dialogs'
 * attached and detached callbacks.
 */
package pl.com.zalverio.go.fragments.place.places

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.databinding.FragmentPlacesBinding
import pl.com.zalverio.go.dialogs.arm.ArmDialogFragment
import pl.com.zalverio.go.dialogs.arm.DialogListener
import pl.com.zalverio.go.dialogs.disarm.DisarmDialogFragment
import pl.com.zalverio.go.models.ArmingState
import pl.com.zalverio.go.models.Place
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as listener for the list adapter (row taps and arm toggles) and for the arm and disarm
 * dialogs.
 */
class PlacesFragment : Fragment(), ObjectsListAdapterListener, DialogListener {
    private lateinit var binding: FragmentPlacesBinding
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Full list from the last successful load, null until one returns; filtering always starts
     * from here, so clearing the query can bring back every place.
     */
    private var objects: List<Place>? = null
    var adapter = ObjectsListAdapter()
    /**
     * A cancelled java.util.Timer cannot schedule again, so onResume makes a new one each time and
     * onPause cancels it.
     */
    private var armingStateTimer: Timer? = null
    /**
     * Timer tasks run on the timer's own thread; posting through this handler moves each tick onto
     * the main thread, where the flag and views are read.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var armStateDialogShowed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPlacesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set here before any search click can reach searchAction, which uses it.
        inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = this

        binding.searchImageView.setOnClickListener {
            searchAction()
        }
        binding.searchEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            )
            {
                // Case-insensitive substring match on alternativeName, e.g. query "ho" keeps "Home
                // Office"; an empty query or no loaded places shows objects unchanged.
                val sequence = binding.searchEditText.text ?: ""
                val currentObjects = objects
                if (sequence.isNotEmpty() && currentObjects != null && currentObjects.isNotEmpty()) {
                    val list: List<Place> = currentObjects.filter {
                        it.alternativeName!!.lowercase().contains(
                            sequence.toString().lowercase())
                    }
                    adapter.objects = list
                } else {
                    adapter.objects = objects
                }
                adapter.notifyDataSetChanged()
            }
        })
        binding.searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.searchEditText.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after focus is cleared.
            return@setOnEditorActionListener false
        }
    }

    override fun onResume() {
        super.onResume()

        // One load right away, then the timer's first tick comes after 5000 ms and repeats every
        // 5000 ms.
        loadObjects()

        // Reload every 5 seconds, unless an arm/disarm dialog is open
        armingStateTimer = Timer()
        armingStateTimer!!.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    // A tick skipped because a dialog is open is not retried; the next load waits
                    // for the following tick.
                    if (!armStateDialogShowed) {
                        this@PlacesFragment.loadObjects()
                    }
                }
            }
        }, 5000L, 5000L)
    }

    override fun onPause() {
        super.onPause()

        armingStateTimer?.cancel()
    }

    private fun searchAction() {
        // The header's visibility serves as the mode flag: visible means search is closed, so this
        // branch opens it.
        if (binding.headerTitle.visibility == View.VISIBLE) {
            binding.headerTitle.visibility = View.GONE
            binding.searchEditText.visibility = View.VISIBLE
            binding.searchEditText.requestFocus()
            inputMethodManager.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.headerTitle.visibility = View.VISIBLE
            binding.searchEditText.visibility = View.GONE
            adapter.objects = objects
            adapter.notifyDataSetChanged()
            binding.searchEditText.clearFocus()
            // Clearing the text also fires onTextChanged, which resets the adapter to objects a
            // second time.
            binding.searchEditText.setText("")
            inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
        }
    }

    /**
     * A failed call leaves objects, the adapter and the counts at their last values, with the
     * error only printed.
     */
    private fun loadObjects() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = safeApiCall { ApiClient.objectService().objects() }
            if (result is Result.Success) {
                val objectsResponse = result.data

                // The lists, the adapter's notification and the labels are read by the views, so
                // they change on the main thread.
                withContext(Dispatchers.Main) {
                    objects = objectsResponse.objects
                    // Reapplies the watcher's filter so a periodic refresh keeps the shown rows
                    // matching the current query.
                    if (binding.searchEditText.text?.isEmpty() == true) {
                        adapter.objects = objects
                    } else {
                        val list = objects?.filter {
                            it.alternativeName!!.lowercase().contains(
                                binding.searchEditText.text.toString().lowercase())
                        }
                        adapter.objects = list
                    }
                    adapter.notifyDataSetChanged()
                    updateArmCountLabels()
                }
            } else if (result is Result.Error) {
                val error = result.error
                println(error)
            }
        }
    }

    fun updateArmCountLabels() {
        // Counts come from the full list, not the filtered one, so search does not change them;
        // places in any other arming state fall in neither count, e.g. 3 armed, 2 disarmed and 1
        // other shows 3 and 2.
        val armedCount = objects?.filter { it.armingState == ArmingState.Armed }?.size ?: 0
        val disarmedCount = objects?.filter { it.armingState == ArmingState.Disarmed }?.size ?: 0
        binding.armedCountTextView.text = armedCount.toString()
        binding.disarmedCountTextView.text = disarmedCount.toString()
    }

    override fun didSelectObject(place: Place) {
        // The chosen Place travels to the cameras screen under the key "place".
        val args = bundleOf("place" to place)
        findNavController().navigate(R.id.action_objectsFragment_to_camerasFragment, args)
    }

    override fun changeArmingStateAction(place: Place, arm: Boolean) {
        // Both dialogs get this fragment as listener, so their attached and detached calls pause
        // and resume the timed reloads.
        if (arm) {
            val dialog = ArmDialogFragment()
            dialog.listener = this
            dialog.place = place
            dialog.show(childFragmentManager, null)
        } else {
            val dialog = DisarmDialogFragment()
            dialog.listener = this
            dialog.place = place
            dialog.show(childFragmentManager, null)
        }
    }

    override fun attached() {
        armStateDialogShowed = true
    }

    override fun detached() {
        armStateDialogShowed = false
    }
}
