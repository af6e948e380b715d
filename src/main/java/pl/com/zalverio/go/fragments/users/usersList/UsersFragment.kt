/*
 * Lists the users fetched from the user management service and opens the user form. The "+" button
 * opens it empty, and tapping a row opens it with that user passed under the "user" key. The
 * fragment registers itself as the adapter's listener, so row taps come back to didSelectUser.
 * Users are loaded once each time the view is created, and each resume may show a one-step hint
 * over the "+" button.
 */
package pl.com.zalverio.go.fragments.users.usersList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.com.zalverio.go.R
import pl.com.zalverio.go.api.ApiClient
import pl.com.zalverio.go.api.Result
import pl.com.zalverio.go.api.safeApiCall
import pl.com.zalverio.go.core.Utils
import pl.com.zalverio.go.databinding.FragmentUsersBinding
import pl.com.zalverio.go.models.User
import pl.com.zalverio.go.views.hintView.ArrowPosition
import pl.com.zalverio.go.views.hintView.Hint
import pl.com.zalverio.go.views.hintView.HintView

class UsersFragment : Fragment(), UsersListAdapterListener {

	private lateinit var binding: FragmentUsersBinding
    private var hintView: HintView? = null

    private var users: List<User>? = null
	/**
	 * Created together with the fragment rather than the view, so a recreated view reuses the same
	 * adapter instance.
	 */
	var adapter: UsersListAdapter = UsersListAdapter()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentUsersBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.backButton.setOnClickListener {
			activity?.finish()
			// Called after finish so that the leaving screen fades out and the next screen gets no
			// enter animation.
			activity?.overridePendingTransition(0, androidx.appcompat.R.anim.abc_fade_out)
		}

		binding.imageButton.setOnClickListener {
			findNavController().navigate(R.id.action_usersFragment_to_userFormFragment)
		}

		binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
		binding.recyclerView.adapter = adapter
		// Without this, row taps have nowhere to go, because the adapter only forwards them
		// through listener.
		adapter.listener = this

		loadUsers()
	}

	override fun onDestroy() {
		super.onDestroy()
		hintView?.close()
	}

    override fun onResume() {
        super.onResume()
        showHints()
    }

    private fun showHints() {
        // The hint is built only while Utils still reports "usersList" as due, and the callback
        // passed to HintView is what marks it done.
        if (Utils.shouldShowHint(requireContext(), "usersList")) {
                hintView = HintView(
					requireContext(), arrayListOf(
					Hint(binding.imageButton, "Dodawanie nowego użytkownika", "Aby dodać nowego użytkownika kliknij \"+\"", ArrowPosition.BOTTOM),
				), { Utils.markHintAsDoneFor(requireContext(), "usersList") })
                // The hint appears one second later and only if the view exists when this is
                // posted; onDestroy closes it if it is still open.
                view?.postDelayed({
                    hintView?.show()
                }, 1000)
        }
    }

	private fun loadUsers() {
		// The request runs on IO; the list is handed to the adapter on Main, where the
		// RecyclerView reads it, and a failure is told there.
		viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
			val result = safeApiCall { ApiClient.userManagementService().users() }
			when (result) {
				is Result.Success -> {
					// Kept in the fragment as well as given to the adapter, which reads its own
					// copy.
					users = result.data.users
					withContext(Dispatchers.Main) {
						adapter.users = users
						adapter.notifyDataSetChanged()
					}
				}
				is Result.Error -> withContext(Dispatchers.Main) {
					Toast.makeText(context, R.string.dialog_title_somethingWentWrong, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}

	override fun didSelectUser(user: User) {
		val bundle = bundleOf(
			"user" to user
		)
		findNavController().navigate(R.id.action_usersFragment_to_userFormFragment, bundle)
	}
}
