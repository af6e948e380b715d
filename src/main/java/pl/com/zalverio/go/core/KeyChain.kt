/*
 * Wraps one SharedPreferences file. initialize must run before any read or write, or the lateinit
 * field throws.
 */
package pl.com.zalverio.go.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private key/value store for tokens, credentials, the PIN and the changed API address.
 * Setting null removes the key.
 */
object KeyChain {
    private lateinit var preferences: SharedPreferences

    fun initialize(context: Context) {
        preferences = context.getSharedPreferences("KeyChain", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun setString(key: String, value: String?) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply()
    }

    fun delete(key: String) {
        preferences.edit().remove(key).apply()
    }
}
