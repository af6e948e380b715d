/*
 * Each helper polls through AppRule.waitFor. The main looper keeps running while the app's
 * background calls finish, and a condition that never holds fails the test when the timeout runs
 * out.
 */
package pl.com.zalverio.go

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import pl.com.zalverio.go.dialogs.ConfirmDialogFragment
import pl.com.zalverio.go.dialogs.InfoDialogFragment

// Helpers for the admin screens that the main menu opens in SettingsActivity (users, objects).

/** Signs in as the admin and opens the main menu's row [title] (a SettingsActivity). */
fun AppRule.settings(title: Int): FragmentActivity {
    val main = signIn()
    // Waits until this row exists, since settings(main, title) fails on a missing one.
    waitFor { menuRows(main).containsKey(main.getString(title)) }
    return settings(main, title)
}

/** The fragment T once the screen shows it. */
inline fun <reified T : Fragment> AppRule.screen(activity: FragmentActivity): T {
    var found: T? = null
    // A fragment counts only once it is resumed and has a view, so callers can use requireView at
    // once.
    waitFor { activity.find<T>()?.takeIf { it.isResumed && it.view != null }.also { found = it } != null }
    return found!!
}

/** The rows of a list by the text of [textId], once [done] holds for them. */
fun AppRule.rows(fragment: Fragment, listId: Int, textId: Int = R.id.textView, done: (Map<String, View>) -> Boolean = { it.isNotEmpty() }): Map<String, View> {
    lateinit var rows: Map<String, View>
    waitFor {
        val list = fragment.requireView().findViewById<RecyclerView>(listId)
        // A manual measure and a 1000 by 4000 px layout make the list create the row views read
        // below.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // associateBy keeps the last row when two rows have the same text.
        rows = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.text(textId) }
        done(rows)
    }
    return rows
}

/**
 * Compares constant states, since each getDrawable call returns a new drawable while drawables
 * from the same resource share one state.
 */
fun View.isMarked(resource: Int) = background.constantState == context.getDrawable(resource)!!.constantState

fun AppRule.confirm(fragment: Fragment) {
    lateinit var dialog: ConfirmDialogFragment
    waitFor { fragment.dialog<ConfirmDialogFragment>()?.also { dialog = it } != null }
    dialog.dialogView.click(R.id.confirmButton)
}

fun AppRule.alert(fragment: Fragment): String {
    lateinit var info: InfoDialogFragment
    waitFor { fragment.dialog<InfoDialogFragment>()?.also { info = it } != null }
    // dismissNow removes the dialog at once, so the next call will not find this one.
    return info.dialogView.text(R.id.titleTextView).also { info.dismissNow() }
}
