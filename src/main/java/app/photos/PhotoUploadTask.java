/*
 * Uploads a list of photo files with $barcode and $reqlkey as one multipart POST and turns the
 * outcome into a Resource. The body builds the form, runs the request synchronously on the
 * repository's OkHttp client and reads the reply as text. A non-2xx status, a reply without '{', a
 * result field other than 1, or any thrown exception becomes a Resource.Error with a user-facing
 * message. Otherwise Resource.Success carries the trimmed JSON text from its first '{'.
 */
package app.photos;

import android.util.Log;

import com.taltavex.app.fragments.photosfragment.PhotosRepo;
import com.taltavex.app.models.Resource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoUploadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $reqlkey;
    public final String $barcode;
    public final List photos;
    public final String $url;
    public final PhotosRepo $repo;

    public PhotoUploadTask(String $reqlkey, String $barcode, List photos, String $url, PhotosRepo repo, Continuation $completion) {
        super(2, $completion);
        this.$reqlkey = $reqlkey;
        this.$barcode = $barcode;
        this.photos = photos;
        this.$url = $url;
        this.$repo = repo;
    }

    /**
     * Each start gets a fresh instance with the same captured values; invoke creates one and runs
     * its body at once with Unit.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PhotoUploadTask(this.$reqlkey, this.$barcode, this.photos, this.$url, this.$repo, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PhotoUploadTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; the body below has no suspension
        // point.
        ResultKt.throwOnFailure(result);
        Resource resource;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("logkey", this.$reqlkey);
            builder.addFormDataPart("snumber_spt", this.$barcode);
            // The count field holds the number of files, and each file goes under the same
            // repeated field name as image/jpeg.
            builder.addFormDataPart("iphotono_spt", String.valueOf(this.photos.size()));
            for (File file : (List<File>) this.photos) {
                builder.addFormDataPart("photofile[]", file.getName(),
                        RequestBody.Companion.create(file, MediaType.Companion.get("image/jpeg")));
            }
            Request request = new Request.Builder().url(this.$url).post(builder.build()).build();
            Log.d("PhotosRepo", "Uploading " + this.photos.size() + " photos to " + this.$url + " for barcode " + this.$barcode);
            // execute blocks the running thread until the response arrives.
            Response response = this.$repo.httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            String text;
            // A missing body counts as empty text, which on a successful status then fails the '{'
            // search below.
            if (body == null || (text = body.string()) == null) {
                text = "";
            }
            Log.d("PhotosRepo", "Response (" + text.length() + " chars): " + StringsKt.take(text, 512));
            // This check comes before parsing, so an error status never reaches the JSON branch.
            if (!response.isSuccessful()) {
                Log.e("PhotosRepo", "HTTP error " + response.code());
                return new Resource.Error<>("Server error (" + response.code() + "). Will retry on next login.", null);
            }
            // The server may put other output before the JSON object
            int jsonStart = StringsKt.indexOf(text, '{', 0, false);
            if (jsonStart < 0) {
                Log.e("PhotosRepo", "No JSON in response body");
                return new Resource.Error<>("Invalid response from server. Will retry on next login.", null);
            }
            // Example: the text "Notice\n{\"result\":1} " gives jsonStart 7, and after trimming
            // json is "{\"result\":1}".
            String json = StringsKt.trim((CharSequence) text.substring(jsonStart)).toString();
            JSONObject object = new JSONObject(json);
            // A missing result field counts as 0, so only an explicit 1 is a success; otherwise
            // the server's error text, or "Upload failed", is returned.
            if (object.optInt("result", 0) == 1) {
                resource = new Resource.Success<>(json);
            } else {
                String error = object.optString("error", "Upload failed");
                Intrinsics.checkNotNull(error);
                resource = new Resource.Error<>(error, null);
            }
        } catch (SocketTimeoutException e) {
            Log.e("PhotosRepo", "Upload timeout", e);
            resource = new Resource.Error<>("Request timed out. Please check your connection and try again.", null);
        } catch (ConnectException e) {
            Log.e("PhotosRepo", "Connection failed", e);
            resource = new Resource.Error<>("Unable to connect. Please check your internet connection.", null);
        } catch (IOException e) {
            Log.e("PhotosRepo", "IO error during upload", e);
            resource = new Resource.Error<>("Network error occurred. Please try again.", null);
        } catch (JSONException e) {
            Log.e("PhotosRepo", "Invalid JSON response", e);
            resource = new Resource.Error<>("Invalid response from server. Will retry on next login.", null);
        } catch (Exception e) {
            Log.e("PhotosRepo", "Upload failed: " + e.getClass().getSimpleName(), e);
            String message = e.getMessage();
            if (message == null || StringsKt.isBlank(message)) {
                message = "Upload failed. Please try again.";
            }
            resource = new Resource.Error<>(message, null);
        }
        return resource;
    }
}
