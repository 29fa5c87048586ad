/*
 * File, stream, form-field and preference helpers. copyResourceToFile opens a raw resource and
 * defers to copyStreamToFile, createTempFontFile reserves a fresh cache file for such copies, and
 * mapFileReadOnly memory-maps content behind a Uri. savePreferences stores an object as Gson JSON.
 * loadPreferencesInto reads that string back through PrefsStore, and populateFields copies the
 * parsed values into an existing instance. Both preference methods fall back to the Kotlin simple
 * class name when the key is empty.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;

import com.google.gson.Gson;
import app.di.PrefsStore;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class ResourceUtils {
    /**
     * Null is ignored and only IOException is swallowed; any other exception from close still
     * propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // StrictMode disk-write checks are relaxed for this thread only while copying, and the
        // finally block restores the previous policy on every exit.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // append is false, so an existing file is truncated before writing.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // -1 marks end of stream; returning here still runs the finally block, which
                    // closes the output.
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            // Only the output is closed here; inputStream stays open and is the caller's to close.
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            // openRawResource throws the unchecked Resources.NotFoundException for an unknown id;
            // it is not caught here and reaches the caller.
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static MappedByteBuffer mapFileReadOnly(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // try-with-resources closes the descriptor and stream on return; the mapped buffer stays
        // valid after its channel is closed.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            // Any I/O failure, including FileNotFoundException and errors while closing, yields
            // null instead of an exception.
            return null;
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids keep names from concurrent callers apart. The counter tries
        // suffixes 0 to 99, because createNewFile returns false when the name already exists.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        // Null means all 100 names were taken or failed.
        return null;
    }

    public static String getTextOrEmpty(TextInputLayout textInputLayout) {
        Editable text;
        String string;
        EditText editText = textInputLayout.getEditText();
        // Any null along the chain gives the empty string.
        return (editText == null || (text = editText.getText()) == null || (string = text.toString()) == null) ? "" : string;
    }

    /**
     * Returns true when the field is missing or empty and the "Required field" error is set.
     * Returns false when text is present and the error is cleared.
     */
    public static boolean validateRequiredField(TextInputLayout textInputLayout) {
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            CharSequence text = editText.getText();
            if (text != null && text.length() != 0) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
                return false;
            }
        }
        textInputLayout.setError("Required field");
        return true;
    }

    public static void savePreferences(Object target, Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String json = new Gson().toJson(target);
            // With no key given, the Kotlin simple class name is used. If that is null, as for an
            // anonymous class, the key stays empty and nothing is written.
            if (key.length() == 0) {
                String simpleName = Reflection.getOrCreateKotlinClass(target.getClass()).getSimpleName();
                if (simpleName != null) {
                    key = simpleName;
                }
            }
            if (key.length() > 0) {
                PrefsStore prefsStore = new PrefsStore(context);
                Intrinsics.checkNotNull(json);
                prefsStore.putString(key, json);
            }
        } catch (Exception e) {
            // Serialization or storage failures are printed and otherwise dropped, so the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    public static void clearText(TextInputLayout textInputLayout) {
        TextView editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setText("");
        }
    }

    public static void populateFields(Object target, Context context, String json) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty string, which is also what a missing preference yields, leaves target unchanged.
        if (json.length() == 0) {
            return;
        }
        try {
            // Gson builds a separate instance of target's class, and its values are copied across
            // so existing references to target see the update.
            Object parsed = new Gson().fromJson(json, target.getClass());
            if (parsed == null) {
                return;
            }
            // copy every declared field from the parsed instance onto target
            Iterator fieldIterator = ArrayIteratorKt.iterator(target.getClass().getDeclaredFields());
            while (fieldIterator.hasNext()) {
                Field field = (Field) fieldIterator.next();
                // Static fields (a companion, a serialization id) belong to the class, not to target.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Needed so private fields can be read and written.
                field.setAccessible(true);
                field.set(target, field.get(parsed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPreferencesInto(Object target, Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // Uses the same key rule as savePreferences, so an empty key on both sides reads back what
        // was stored under the class name.
        if (key.length() == 0) {
            String simpleName = Reflection.getOrCreateKotlinClass(target.getClass()).getSimpleName();
            if (simpleName != null) {
                key = simpleName;
            }
        }
        if (key.length() > 0) {
            // An absent preference reads as "", which populateFields treats as nothing to load.
            populateFields(target, context, new PrefsStore(context).getString(key, ""));
        }
    }
}
