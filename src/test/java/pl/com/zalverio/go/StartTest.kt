/*
 * Checks that starting the app with nobody signed in lands on LoginActivity, showing
 * LoginFragment, with app.start returning that activity.
 */
package pl.com.zalverio.go

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.com.zalverio.go.activities.LoginActivity
import pl.com.zalverio.go.fragments.login.LoginFragment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun withNobodySignedInTheAppEndsOnTheLoginScreen() {
        val screen = app.start()

        assertEquals(LoginActivity::class.java, screen.javaClass)
        assertNotNull((screen as LoginActivity).find<LoginFragment>())
    }
}
