/*
 * Performs one of three deferred tasks selected by kind, with owner and argument cast per kind.
 * Kind 0 joins the scanned barcodes into a comma list and launches BarcodeUpload in the view
 * model's scope. Kind 1 queues such a list in uploadStore, syncs pending uploads when the device
 * has internet, then reports through a Snackbar or a dialog. Any other kind builds
 * kotlinx-serialization's map from JSON names to element indices for a SerialDescriptor, and only
 * that kind returns something other than Unit.
 */
package app.barscanner;

import databinding.FragmentIScannerBinding;
import app.upload.BarcodeUpload;
import app.util.ResourceUtils;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.snackbar.Snackbar;
import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;
import com.taltavex.app.models.BarCode;
import com.taltavex.app.models.IScanner;
import com.taltavex.app.models.Resource;
import com.taltavex.app.models.apiResponse.LoginResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class ScannerTaskCallback implements Function0 {
    /**
     * BarScannerFragment for kind 0, IScannerFragment for kind 1, SerialDescriptor otherwise.
     */
    public final Object owner;
    public final int kind;
    /**
     * IScanner for kinds 0 and 1, Json otherwise.
     */
    public final Object argument;

    public ScannerTaskCallback(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                BarScannerFragment barScannerFragment = (BarScannerFragment) owner;
                LoginResponse loginResponse = new LoginResponse();
                ResourceUtils.loadPreferencesInto(loginResponse, barScannerFragment.requireContext(), "");
                String logkey = loginResponse.getLogkey();
                String key = logkey == null ? "" : logkey;
                String bcUrl = loginResponse.getBcUrl();
                String rawUrl = bcUrl == null ? "" : bcUrl;
                // Limit -1 means no truncation, so the ... marker is never added. ValueMapper(0)
                // turns each BarCode into its code string; for example, codes A and B give A,B.
                String barcodeList = CollectionsKt.joinToString(((IScanner) argument).getList(), ",", "", "", -1, "...", new ValueMapper(0));
                String url = (rawUrl.length() <= 0 || StringsKt.startsWith(rawUrl, "http://", false) || StringsKt.startsWith(rawUrl, "https://", false)) ? rawUrl : "https://".concat(rawUrl);
                IScannerViewModel viewModel = barScannerFragment.getViewModel();
                Intrinsics.checkNotNullParameter(barcodeList, "barcodeList");
                Intrinsics.checkNotNullParameter(url, "url");
                // BarcodeUpload takes the logkey before the URL, the reverse of PhotoBatchUpload.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BarcodeUpload(viewModel, key, url, barcodeList).invoke((Continuation) continuation));
                return Unit.INSTANCE;
            }
            case 1: {
                LoginResponse loginResponse = new LoginResponse();
                IScannerFragment iScannerFragment = (IScannerFragment) owner;
                ResourceUtils.loadPreferencesInto(loginResponse, iScannerFragment.requireContext(), "");
                // Without both a logkey and a barcode URL in preferences, the task returns Unit
                // and shows nothing.
                if (loginResponse.getLogkey() != null && loginResponse.getBcUrl() != null) {
                    Iterable codes = ((IScanner) argument).getList();
                    // The codes are mapped here explicitly, so joinToString gets no transform; the
                    // result has the same form as kind 0's list.
                    ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(codes, 10));
                    for (BarCode code : (Iterable<BarCode>) codes) {
                        values.add(code.getBarCode());
                    }
                    String barcodeList = CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
                    String bcUrl = loginResponse.getBcUrl();
                    if (bcUrl != null) {
                        if (!StringsKt.startsWith(bcUrl, "http://", false) && !StringsKt.startsWith(bcUrl, "https://", false)) {
                            bcUrl = "https://".concat(bcUrl);
                        }
                        // The prefixed URL is written back to this LoginResponse, which is where
                        // uploadUrl is read from below.
                        loginResponse.setBcUrl(bcUrl);
                        IScannerViewModel viewModel = iScannerFragment.getViewModel();
                        String logkey = loginResponse.getLogkey();
                        if (logkey != null) {
                            String uploadUrl = loginResponse.getBcUrl();
                            if (uploadUrl != null) {
                                Intrinsics.checkNotNullParameter(barcodeList, "barcodeList");
                                Resource resource;
                                try {
                                    // The batch is queued before any sync, so scans are kept in
                                    // uploadStore while offline. An exception from queueing or
                                    // from starting the sync becomes an Error result.
                                    viewModel.uploadStore.enqueueUpload(barcodeList, logkey, uploadUrl, viewModel.scanMode);
                                    ConnectivityManager connectivityManager = (ConnectivityManager) viewModel.networkMonitor.connectivityManager;
                                    Network activeNetwork = connectivityManager.getActiveNetwork();
                                    boolean online;
                                    NetworkCapabilities networkCapabilities;
                                    // With no active network or no capabilities the device counts
                                    // as offline; the batch stays queued and retryPendingUploads
                                    // is not called.
                                    if (activeNetwork != null
                                            && (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
                                        // 12 = NET_CAPABILITY_INTERNET
                                        online = networkCapabilities.hasCapability(12);
                                    } else {
                                        online = false;
                                    }
                                    if (online) {
                                        viewModel.retryPendingUploads();
                                    }
                                    // The success text is the same whether or not a sync was
                                    // started.
                                    resource = new Resource.Success<>("Upload queued - will sync when online");
                                } catch (Exception e) {
                                    resource = new Resource.Error<>("Failed to queue upload: " + e.getMessage(), null);
                                }
                                // Only success calls resetScanner; on error the scanner state is
                                // left as it is.
                                if (resource instanceof Resource.Success) {
                                    iScannerFragment.getViewModel().resetScanner();
                                    int count = iScannerFragment.getViewModel().uploadStore.countPending();
                                    // For example, 3 pending uploads select the with-count string
                                    // filled with 3, while 0 selects the plain queued string.
                                    String text = count > 0 ? iScannerFragment.getString(R.string.lbl_upload_queued_with_count, Integer.valueOf(count)) : iScannerFragment.getString(R.string.lbl_upload_queued);
                                    Intrinsics.checkNotNull(text);
                                    FragmentIScannerBinding iScannerBinding = iScannerFragment.binding;
                                    if (iScannerBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Snackbar.make((LinearLayout) iScannerBinding.root, text, 0).show();
                                } else if (resource instanceof Resource.Error) {
                                    String message = ((Resource.Error) resource).getMessage();
                                    // A null error message is shown as Upload failed, with
                                    // R.color.red passed as the dialog's color.
                                    BaseAuthFragment.showConfirmDialog(iScannerFragment, null, message == null ? "Upload failed" : message, null, R.color.red, null, 117);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Maps each accepted name to the index of the element it belongs to.
                LinkedHashMap map = new LinkedHashMap();
                Json json = (Json) argument;
                SerialDescriptor descriptor = (SerialDescriptor) owner;
                // Names are lower-cased only when enums are decoded case-insensitively and the
                // descriptor is an enum.
                boolean caseInsensitive = json.getConfiguration().getDecodeEnumsCaseInsensitive() && Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE);
                JsonNamesMapKt.namingStrategy(descriptor, json);
                int elementCount = descriptor.getElementsCount();
                for (int i = 0; i < elementCount; i++) {
                    Iterable annotations = descriptor.getElementAnnotations(i);
                    ArrayList namesAnnotations = new ArrayList();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            namesAnnotations.add(annotation);
                        }
                    }
                    // Alternative names are read only when exactly one JsonNames annotation is
                    // present. Zero or several are ignored.
                    JsonNames namesAnnotation = (JsonNames) (namesAnnotations.size() == 1 ? namesAnnotations.get(0) : null);
                    if (namesAnnotation != null) {
                        String[] alternativeNames = namesAnnotation.names();
                        if (alternativeNames != null) {
                            // Locale.ROOT makes the lower-casing independent of the device locale.
                            for (String name : alternativeNames) {
                                if (caseInsensitive) {
                                    name = name.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                                }
                                // Example: an enum with element A carrying JsonNames x and y, plus
                                // element B, decoded case-insensitively, yields x, y and a mapped
                                // to 0 and b mapped to 1. Without case-insensitivity only x and y
                                // are entered.
                                putOrThrow(map, descriptor, name, i);
                            }
                        }
                    }
                    // The element's own name is only registered when matching case-insensitively
                    String elementName = null;
                    if (caseInsensitive) {
                        elementName = descriptor.getElementName(i).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(elementName, "toLowerCase(...)");
                    }
                    if (elementName != null) {
                        putOrThrow(map, descriptor, elementName, i);
                    }
                }
                // An empty result is replaced by the empty map instead of the new map.
                return map.isEmpty() ? MapsKt.emptyMap() : map;
            }
        }
    }

    /** kotlinx-serialization's name registration: a name given to two elements is an error. */
    private static void putOrThrow(LinkedHashMap map, SerialDescriptor descriptor, String name, int index) {
        // Example: if element 0 already registered x and element 2 also lists x, this throws,
        // naming both elements and the descriptor.
        if (map.containsKey(name)) {
            throw new SerializationException("The suggested name '" + name + "' for property " + descriptor.getElementName(index)
                    + " is already one of the names for property " + descriptor.getElementName((Integer) map.get(name)) + " in " + descriptor);
        }
        // Stores the element index boxed; it is the value read back when a later duplicate is
        // reported.
        map.put(name, index);
    }
}
