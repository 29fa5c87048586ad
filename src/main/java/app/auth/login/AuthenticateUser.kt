/*
 * Emits a loading state, posts the license, user id and password as form fields through the login
 * repository's request manager, then emits whatever Resource that request returns.
 */
package app.auth.login

import androidx.lifecycle.LiveDataScope
import com.taltavex.app.fragments.authentication.LoginViewModel
import com.taltavex.app.models.Resource

suspend fun authenticateUser(
    scope: LiveDataScope<Resource<Any?>>, viewModel: LoginViewModel, license: String, uid: String, password: String
) {
    scope.emit(Resource.Loading("Authenticating.."))

    val repo = viewModel.loginRepo
    // Form parameters of the login request
    val params = HashMap<String, String>()
    params["license"] = license
    params["uid"] = uid
    params["pwd"] = password
    val response = repo.volleyManager.sendRequest("https://android.scanner.example/applogin.php", params)

    scope.emit(response)
}
