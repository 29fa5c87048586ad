/*
 * Sends a logout request carrying the given log key through the main fragment's repository and
 * ignores any exception the request throws.
 */
package app.logout

import com.taltavex.app.fragments.main.MainFragment

class LogoutCoroutine(
    private val fragment: MainFragment,
    private val logKey: String
) {
    suspend fun logout() {
        try {
            val repo = fragment.mainRepo
            val params = HashMap<String, String>()
            params["logkey"] = logKey
            repo.volleyManager.sendRequest("https://api.example/applogout.php", params)
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
