/*
 * Captures the full generic type List<PendingUpload>, which Gson needs to rebuild each element as
 * a PendingUpload, since List.class alone loses the element type.
 */
package app.di;

import com.google.gson.reflect.TypeToken;
import com.taltavex.app.models.PendingUpload;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The Gson type of the barcode upload queue, List&lt;PendingUpload&gt; (UploadStore.getPendingUploads'
 * anonymous TypeToken), as UploadHistoryFragment reads the queue with it.
 */
public final class PendingTypeToken extends TypeToken<List<PendingUpload>> {
    public final Type type = getType();
}
