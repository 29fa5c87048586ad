/*
 * LoginCallback is one Function1 whose kind field picks between two unrelated jobs, and the
 * meaning of target, license, uid and password changes with it. For kind 0 the fields carry a
 * heartbeat storage, a date string, a user agent name and a string-set key, and invoke edits a
 * MutablePreferences in place. For any other kind they carry the LoginFragment and the credentials
 * just typed, and invoke reacts to each Resource the login request emits. On success it persists
 * the credentials, re-keys queued uploads, may start syncing them, and then either navigates on or
 * offers biometric sign-in once.
 */
package app.login

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import app.auth.login.LoginDialogCallback
import com.taltavex.app.R
import com.taltavex.app.fragments.authentication.LoginFragment
import app.barscanner.BaseAuthFragment
import app.biometric.DeferredAction
import app.di.PrefsStore
import app.di.UploadStore
import app.di.UploadSyncManager
import com.taltavex.app.models.PendingPhotoUpload
import com.taltavex.app.models.PendingUpload
import com.taltavex.app.models.Resource
import com.taltavex.app.models.apiResponse.LoginResponse
import app.queue.PhotoQueueStore
import app.util.ResourceUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.datastorage.JavaDataStorageKt
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage
import java.util.HashSet
import kotlin.text.Charsets

// Kind 0 updates the tracked entries in the given preferences; any other kind handles a login result.
// (Kind 0 is library code, Firebase's HeartBeatInfoStorage, that the app never builds; the types it names
// are stand-ins in stubs/. Kind 1 is LoginFragment's login-result observer.)
class LoginCallback(
    val target: Any?,
    val license: String,
    val uid: String,
    val password: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The when on kind is the only dispatch; every cast that follows assumes the constructor
     * arguments match the kind, so a mismatched combination fails at its first cast.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val storage = target as HeartBeatInfoStorage
            val userAgentKey = password as Preferences.Key<Set<String>>
            val preferences = value as MutablePreferences
            // Same-date branch: when the last stored date equals license, a heartbeat for this
            // date already exists, so nothing is counted; at most the date moves from its current
            // user agent's set into the set under password.
            if ((JavaDataStorageKt.getOrDefault(
                    preferences, HeartBeatInfoStorage.LAST_STORED_DATE, ""
                ) as String) == license
            ) {
                // getStoredUserAgentString finds which key's set currently holds this date; a null
                // result, or a key already named uid, leaves the preferences unchanged.
                val storedUserAgentKey = storage.getStoredUserAgentString(preferences, license)
                if (storedUserAgentKey != null && storedUserAgentKey.name != uid) {
                    // Locking on the storage object keeps this move of the date between sets from
                    // interleaving with any other block that synchronizes on the same storage.
                    synchronized(storage) {
                        storage.removeStoredDate(preferences, license)
                        // The stored set is copied into a fresh HashSet before adding, so the
                        // value read from preferences is not mutated; the new set is then written
                        // back through set().
                        val existing = HashSet(
                            JavaDataStorageKt.getOrDefault(
                                preferences, userAgentKey, HashSet<String>()) as Collection<String>)
                        existing.add(license)
                        preferences.set(userAgentKey, existing)
                    }
                }
            } else {
                // New-date branch: the heartbeat count defaults to 0 when absent and grows by one
                // for each new date stored.
                var current = JavaDataStorageKt.getOrDefault(
                    preferences, HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG, 0L) as Long
                // Cap check: when one more date would make the count 30, an element is evicted
                // first. For example, a stored 29 gives 29 + 1 = 30, so one element is removed,
                // current becomes 28, and the final write below stores 29 again.
                if (current + 1L == 30L) {
                    synchronized(storage) {
                        // The count is re-read inside the lock, so the decrement uses the value at
                        // eviction time rather than the one read before locking.
                        val latest = JavaDataStorageKt.getOrDefault(
                            preferences, HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG, 0L) as Long
                        var evictSetKeyName = ""
                        var evictSet: Set<String> = HashSet()
                        var evictOldest: String? = null
                        // Find the smallest element over all stored sets and drop it.
                        for (entry in preferences.asMap().entries) {
                            // Only set-valued entries are scanned, so the count and date entries
                            // are ignored. Comparison is plain String order, which matches date
                            // order only if the dates sort correctly as strings.
                            if (entry.value is Set<*>) {
                                val setCandidate = entry.value as Set<String>
                                for (element in setCandidate) {
                                    // An element is skipped when it is not smaller than the best
                                    // so far; the first element seen always becomes the candidate,
                                    // and on ties the earlier one is kept.
                                    if (evictOldest != null && evictOldest.compareTo(element) <= 0) {
                                        continue
                                    }
                                    evictSetKeyName = (entry.key as Preferences.Key<*>).name
                                    evictOldest = element
                                    evictSet = setCandidate
                                }
                            }
                        }
                        // The smallest element is removed from a copy, and the copy is written
                        // back under a key rebuilt from the winning entry's name, because
                        // preferences values are replaced rather than edited.
                        val mutableEvict = HashSet<String?>(evictSet)
                        mutableEvict.remove(evictOldest)
                        preferences.set(
                            PreferencesKeys.stringSetKey(evictSetKeyName), mutableEvict)
                        // The reduced count is stored at once; the write below then adds one for
                        // the date being inserted.
                        current = latest - 1L
                        preferences.set(HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG, current)
                    }
                }
                // The date is added to the set under password whether or not an eviction ran. Then
                // the new count is recorded and license is remembered as the last stored date, so
                // the next call with the same date takes the first branch.
                val existing = HashSet(
                    JavaDataStorageKt.getOrDefault(
                        preferences, userAgentKey, HashSet<String>()) as Collection<String>)
                existing.add(license)
                preferences.set(userAgentKey, existing)
                preferences.set(HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG, 
                    current + 1L)
                preferences.set(HeartBeatInfoStorage.LAST_STORED_DATE, 
                    license)
            }
            // Kind 0 produces no value; its effect is entirely the edits to preferences.
            null
        }
        else -> {
            // Login branch: value is one Resource state. Error, Loading and Success are handled,
            // and any other subclass throws below.
            val resource = value as Resource<*>
            val self = target as LoginFragment
            if (resource is Resource.Error) {
                // On failure the loading view is hidden and the button is re-enabled with its
                // login label so the user can retry; a null message falls back to the generic
                // try-again text.
                self.dismissLoading()
                (self.getBinding().btnLogin as MaterialButton).isEnabled = true
                (self.getBinding().btnLogin as MaterialButton).text = self.getString(R.string.log_in)
                var message = resource.message
                if (message == null) {
                    message = self.getString(R.string.something_went_wrong_try_again)
                }
                BaseAuthFragment.showConfirmDialog(self, null, message, null, 0, null, 125)
            } else if (resource is Resource.Loading) {
                self.showLoading()
            } else {
                // Resource is treated as exhaustive here: a state other than Error, Loading or
                // Success raises NoWhenBranchMatchedException.
                if (resource !is Resource.Success<*>) throw NoWhenBranchMatchedException()
                self.dismissLoading()
                // The payload is the raw response string, which populateFields parses into a fresh
                // LoginResponse. Nothing further happens when the payload or its result is null.
                val response = resource.data as String?
                if (response != null) {
                    val loginResponse = LoginResponse()
                    ResourceUtils.populateFields(loginResponse, self.requireContext(), response)
                    val outcome = loginResponse.result
                    if (outcome != null) {
                        // A result of 1 is the only success value; any other number falls through
                        // to the invalid-credentials dialog at the end.
                        if (outcome.toInt() == 1) {
                            // The credentials are saved to PrefsStore under fixed keys, with
                            // password cast to String; the same string is later handed to the
                            // biometric enable callback.
                            ResourceUtils.savePreferences(loginResponse, self.requireContext(), "")
                            var prefsStore = PrefsStore(self.requireContext())
                            prefsStore.putString("saved_license", 
                                license)
                            prefsStore.putString("saved_uid", 
                                uid)
                            val savedPassword = password as String
                            prefsStore.putString("saved_password", 
                                savedPassword)
                            // Everything in this block needs a returned logkey: it is encrypted
                            // for storage, written into every queued upload, and passed to the
                            // sync.
                            var logkey = loginResponse.logkey
                            if (logkey != null) {
                                var secureStorage = self.secureStorage
                                // The cipher comes from secureStorage and may be null. In that
                                // case the logkey is not persisted, but the upload steps below
                                // still run.
                                var cipher = secureStorage.getEncryptionCipher()
                                if (cipher != null) {
                                    try {
                                        var plaintext = logkey
                                        var charset = Charsets.UTF_8
                                        var bytes = plaintext.toByteArray(charset)
                                        // doFinal encrypts the UTF-8 bytes. The cipher's IV is
                                        // saved beside the ciphertext, both Base64-encoded,
                                        // because decryption needs the same IV.
                                        var encrypted = cipher.doFinal(bytes)
                                        var base64Flags = Base64.DEFAULT
                                        var iv = Base64.encodeToString(cipher.iv, base64Flags)
                                        var encryptedB64 = Base64.encodeToString(encrypted, base64Flags)
                                        var sharedPrefs = secureStorage.prefs
                                        sharedPrefs
                                            .edit()
                                            .putString("secure_logkey", encryptedB64)
                                            .putString("secure_logkey_iv", iv)
                                            .apply()
                                    } catch (e: Exception) {
                                        // An encryption failure is logged and swallowed, so login
                                        // continues with the remaining steps.
                                        Log.e("SecureStorage", 
                                            "Failed to encrypt logkey", e)
                                    }
                                }
                                var context = self.requireContext()
                                // Each store below is read, mapped with copy, and saved back as a
                                // whole list.
                                var barcodeUploadStore = UploadStore(context, 1)
                                var photoQueueStore = PhotoQueueStore(self.requireContext())
                                // First pass sets retryCount to 0 on every queued barcode upload
                                // and saves the list; an empty queue skips the save.
                                var uploadsToReset = 
                                    barcodeUploadStore.getPendingUploads().toMutableList()
                                if (uploadsToReset.isNotEmpty()) {
                                    barcodeUploadStore.savePendingUploads(
                                        uploadsToReset.map { upload: PendingUpload ->
                                        upload.copy(retryCount = 0) })
                                }
                                // Second pass re-reads the saved list and stamps the new logkey on
                                // each item, so both changes end up stored.
                                var uploadsToRekey = 
                                    barcodeUploadStore.getPendingUploads().toMutableList()
                                if (uploadsToRekey.isNotEmpty()) {
                                    barcodeUploadStore.savePendingUploads(
                                        uploadsToRekey.map { upload: PendingUpload -> upload.copy(logkey = logkey) })
                                }
                                // Queued photo uploads get the same logkey stamp; their retry
                                // counts are left as they are.
                                var photosToRekey = 
                                    photoQueueStore.getPendingUploads().toMutableList()
                                if (photosToRekey.isNotEmpty()) {
                                    photoQueueStore.savePendingUploads(
                                        photosToRekey.map { upload: PendingPhotoUpload ->
                                        upload.copy(logkey = logkey) })
                                }
                                // Sync starts only when either queue still has items, using the
                                // fragment's repositories and the new logkey.
                                if (barcodeUploadStore.hasPendingUploads() ||
                                    photoQueueStore.hasPendingUploads()) {
                                    val syncContext = self.requireContext()
                                    val syncManager =
                                        UploadSyncManager(
                                            self.iScannerRepo,
                                            self.photosRepo,
                                            syncContext)
                                    syncManager.startSync(logkey)
                                }
                            }
                            var inputPassword = self.getBinding().inputPassword
                            inputPassword.endIconMode = TextInputLayout.END_ICON_NONE
                            // Only BIOMETRIC_STRONG counts. Any other status goes straight to
                            // navigateForward, with a warning logged for the three listed errors
                            // and nothing logged for other codes.
                            var biometricAvailability = BiometricManager.from(self.requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                            if (biometricAvailability != BiometricManager.BIOMETRIC_SUCCESS) {
                                when (biometricAvailability) {
                                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> Log.w("BiometricHelper", 
                                        "No biometric credentials enrolled")
                                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> Log.w("BiometricHelper", 
                                        "No biometric hardware")
                                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Log.w("BiometricHelper", 
                                        "Biometric hardware unavailable")
                                }
                                self.navigateForward()
                            } else {
                                var secureStorage = self.secureStorage
                                // Biometric sign-in is offered only when it is not yet enabled and
                                // the prompt has never been shown; if it is already enabled, the
                                // user navigates straight on.
                                if (!secureStorage
                                        .prefs
                                        .getBoolean("biometric_enabled", false)) {
                                    var context = self.requireContext()
                                    var store = PrefsStore(context)
                                    var appPrefs = store.getSharedPreferences(
                                        store
                                            .getPackageName(), 
                                        Context.MODE_PRIVATE)
                                    if (appPrefs.getBoolean("biometric_prompt_shown", false)) {
                                        self.navigateForward()
                                    } else {
                                        // The shown flag is written before the dialog appears, so
                                        // the offer is made only once, whichever button is pressed
                                        // later.
                                        store
                                            .getSharedPreferences(store.getPackageName(), Context.MODE_PRIVATE)
                                            .edit()
                                            .putBoolean("biometric_prompt_shown", true)
                                            .apply()
                                        // The enable button gets LoginDialogCallback carrying the
                                        // fresh license, uid and password; the not-now button gets
                                        // a DeferredAction of kind 2 on this fragment.
                                        var enableCallback = LoginDialogCallback(
                                            self, 
                                            license, 
                                            uid, 
                                            savedPassword
                                         )
                                        var notNowCallback = DeferredAction(
                                            2, 
                                            self
                                         )
                                        BaseAuthFragment.showTwoButtonDialog(
                                            self, 
                                            self.getString(R.string.dialog_enable_biometric_title), 
                                            self.getString(R.string.dialog_enable_biometric_txt), 
                                            self.getString(R.string.dialog_btn_enable), 
                                            self.getString(R.string.dialog_not_now), 
                                            false, 
                                            enableCallback, 
                                            notNowCallback, 
                                            16)
                                    }
                                } else {
                                    self.navigateForward()
                                }
                            }
                        } else {
                            (self.getBinding().btnLogin as MaterialButton).isEnabled = true
                            (self.getBinding().btnLogin as MaterialButton).text = self.getString(R.string.log_in)
                            // Rejected credentials: the button is restored as on the error path,
                            // then a fixed invalid-credentials message is shown.
                            var text = self.getString(R.string.invalid_credentials)
                            BaseAuthFragment.showConfirmDialog(self, null, text, null, 0, null, 125)
                        }
                    }
                }
            }
            // Every non-zero kind returns Unit, whichever Resource state arrived.
            Unit
        }
    }
}
