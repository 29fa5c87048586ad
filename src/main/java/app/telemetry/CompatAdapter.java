/*
 * Wraps one object per instance and adapts it to many interfaces: the int kind, fixed at
 * construction, picks a branch where one method serves several roles, and every method casts
 * payload to the type it needs, so a call that does not match the wrapped object throws
 * ClassCastException. The app path starts at showBiometricPrompt, which unlocks a Cipher behind a
 * fingerprint prompt. It then reaches onCipherAuthenticated or onAuthError on an instance wrapping
 * the login screen, which turn the decrypted blob into saved credentials, a sync and a login. The
 * remaining methods forward to the wrapped library object or compute a value from it, and the
 * measurement methods share state only through the wrapped SessionTracker's components.
 */
package app.telemetry;

import app.barscanner.BaseAuthFragment;
import app.biometric.AuthCallback;
import app.biometric.BiometricCallbackAdapter;
import security.SecureStorage;
import app.di.PrefsStore;
import app.di.UploadSyncManager;

import imagecache.Bitmaps;
import imagecache.DiskCacheEditor;
import imagecache.RealSnapshot;

import widgets.PageAwareAccessibilityProvider;
import widgets.ViewBoundsCheckCallback;

import compat.ContentInfoImpl;
import compat.FrameMetricsApi24Impl;
import compat.InputContentInfoApi25Impl;
import compat.InputContentInfoBaseImpl;
import compat.WindowInsetsControllerImpl20;
import compat.WindowInsetsControllerImpl30;

import measurement.ConsentCodes;
import measurement.ConsentStatus;
import measurement.EventListener;
import measurement.EventLogger;
import measurement.MeasurementComponents;
import measurement.MeasurementFlagRegistry;
import measurement.NetworkCallback;
import measurement.NetworkResponseHandler;
import measurement.SessionTracker;
import measurement.UnidentifiedComponent;

import kotlin.Unit;

import com.google.firebase.perf.session.PerfSession;

import imagecache.StrongMemoryCacheCalls;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import flows.OperatorCollector;

import coil.disk.DiskLruCache;
import coil.memory.MemoryCache;
import coil.memory.WeakMemoryCache;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.v1.TraceMetric;
import com.taltavex.app.R;
import com.taltavex.app.fragments.authentication.LoginFragment;
import com.taltavex.app.fragments.iScanner.IScannerRepo;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.Triple;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.json.internal.DescriptorSchemaCache;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.signin.UnidentifiedInterface;

import playservices.BinderProxy;
import playservices.CompletionSource;
import playservices.ModuleInstallCallback;
import playservices.ModuleInstallServiceProxy;
import playservices.TelemetryServiceProxy;

/**
 * Several small classes merged into one, chosen by kind. App kinds: 1 shows the fingerprint prompt
 * for a FragmentActivity (BiometricHelper); 5 is LoginFragment's answer to that prompt. The other
 * members are library code (Play-services telemetry and module-install calls, Firebase Performance's
 * trace proto, measurement sessions, androidx.core, RecyclerView and ViewPager2 helpers, Coil's caches,
 * a flow wrapper) that the app never reaches. They name the real library types where those can be
 * named from Java; the private or package-private ones are small pieces (compat, widgets, imagecache,
 * playservices) and the unserved libraries' types stand-ins under stubs/.
 */
public class CompatAdapter implements UnidentifiedInterface, AuthCallback, ViewBoundsCheckCallback, AccessibilityViewCommand, EventListener, NetworkCallback, ContentInfoImpl, OnSuccessListener, StrongMemoryCacheCalls, RemoteCall, Flow {
    public static volatile CompatAdapter instance;
    /**
     * Set once by a constructor; perform, accept and toString branch on it, and kinds without
     * their own branch take the default path.
     */
    public final int kind;
    /**
     * The wrapped object; nothing checks its type at construction, so the first method call
     * decides whether it fits.
     */
    public final Object payload;

    /**
     * Forgets one activity by dropping the first weak reference whose referent is that exact
     * instance (identity, not equals). The aggregator's shared listener is then removed from the
     * activity's window even when no reference matched.
     */
    public void removeOnFrameMetricsAvailableListener(Activity activity) {
        FrameMetricsApi24Impl aggregator = ((FrameMetricsApi24Impl) this.payload);
        ArrayList activities = aggregator.activities;
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            Reference reference = ((WeakReference) iterator.next());
            if (reference.get() == activity) {
                // Break right after remove so the iterator is never advanced over the modified
                // list, which would throw ConcurrentModificationException.
                activities.remove(reference);
                break;
            }
        }
        activity.getWindow().removeOnFrameMetricsAvailableListener(aggregator.listener);
    }

    public CompatAdapter(Object source, int kind, Object payload)
    {
        super();
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * Converts the wrapped Trace into a TraceMetric with the start time in wall-clock
     * microseconds, the duration from start to end, one entry per counter with its current count,
     * nested subtraces, custom attributes and the trace's sessions. Example: a trace with counters
     * a=3 and b=0 and one subtrace yields two counter entries and one nested TraceMetric built the
     * same way.
     */
    public TraceMetric toProto() {
        List sessions;
        TraceMetric.Builder builder = TraceMetric.newBuilder();
        builder.setName(((Trace) this.payload).name);
        builder.setClientStartTimeUs(((Trace) this.payload).startTime.wallClockMicros);
        builder.setDurationUs(((Trace) this.payload).startTime.getDurationMicros(((Trace) this.payload).endTime));
        Iterator counterIterator = ((Trace) this.payload).counters.values().iterator();
        while (counterIterator.hasNext()) {
            Counter counter = ((Counter) counterIterator.next());
            builder.putCounters(counter.name, counter.count.get());
        }
        if (!((Trace) this.payload).subtraces.isEmpty()) {
            Iterator subtraceIterator = ((Trace) this.payload).subtraces.iterator();
            while (subtraceIterator.hasNext()) {
                // Each subtrace is wrapped in a new instance so this same method recurses; nesting
                // depth follows the trace tree.
                builder.addSubtraces(new CompatAdapter(11, ((Trace) subtraceIterator.next())).toProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.payload).getAttributes();
        // A protobuf-lite builder must copy its message before builder.instance is changed
        // directly, so copyOnWrite comes first each time.
        builder.copyOnWrite();
        TraceMetric.getMutableCustomAttributesMap(builder.instance).putAll(attributes);
        Trace trace = ((Trace) this.payload);
        // Copies under the lock on the sessions list so concurrent additions cannot break the
        // iteration; null entries are dropped and the copy is made read-only.
        synchronized (trace.sessions) {
            ArrayList nonNullSessions = new ArrayList();
            Iterator sessionIterator = trace.sessions.iterator();
            while (sessionIterator.hasNext()) {
                PerfSession session = ((PerfSession) sessionIterator.next());
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        com.google.firebase.perf.v1.PerfSession[] sessionProtos = PerfSession.buildAndSort(sessions);
        // When buildAndSort returns null, the proto simply gets no sessions.
        if (sessionProtos != null) {
            List sessionList = Arrays.asList(sessionProtos);
            builder.copyOnWrite();
            TraceMetric.addAllPerfSessions(builder.instance, sessionList);
        }
        return builder.build();
    }

    /**
     * Two-level lookup in the wrapped map: descriptor to an inner map, then key to the value. A
     * missing descriptor and a missing key both give null, and the descriptor null check runs
     * before any lookup.
     */
    public Object getCachedValue(SerialDescriptor descriptor, DescriptorSchemaCache.Key key) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Object value;
        Object result = null;
        Map cached = ((Map) ((ConcurrentHashMap) this.payload).get(descriptor));
        if (cached != null) {
            value = cached.get(key);
        } else {
            value = null;
        }
        if (value != null) {
            result = value;
        }
        return result;
    }

    /**
     * Collects the wrapped upstream flow through an OperatorCollector built around the caller's
     * collector. Under the Kotlin suspend convention, COROUTINE_SUSPENDED is passed back so the
     * caller suspends; any other upstream return means collection finished, and Unit is returned
     * instead.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation)
    {
        Object result;
        OperatorCollector wrappedCollector = new OperatorCollector(1, collector);
        Object collectResult = ((Flow) this.payload).collect(wrappedCollector, continuation);
        if (collectResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = collectResult;
        } else {
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Kind 20: the token is only null-checked and not kept. onSuccess later reaches through
     * listener's payload, so listener must wrap a CompletionSource.
     */
    public CompatAdapter(CancellationToken token, CompatAdapter listener) {
        this.kind = 20;
        this.payload = listener;
        Objects.requireNonNull(token);
    }

    /**
     * Starts a session on coming to the foreground, but only when the stored state says the
     * session has timed out as of now. startNewSession is set first, so if the process importance
     * is not foreground no session starts here, yet the flag stays set and the next
     * updateSessionState call starts one.
     */
    public void onAppForeground() {
        SessionTracker tracker = ((SessionTracker) this.payload);
        tracker.checkOnWorkerThread();
        MeasurementComponents components = tracker.components;
        MeasurementComponents.checkInitialized(components.storedState);
        Clock clock = components.clock;
        // getClass only makes a null clock throw; the time itself is read from System, not from
        // the Clock.
        clock.getClass();
        if (components.storedState.hasSessionTimedOut(System.currentTimeMillis())) {
            MeasurementComponents.checkInitialized(components.storedState);
            components.storedState.startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementComponents.checkInitialized(components.logs);
                components.logs.sessionLog.log("Detected application was in foreground");
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Stays 0 unless the foregroundSessionElapsedRealtime flag is on.
                long elapsedRealtime = 0;
                if (components.config.isEnabled(null, MeasurementFlagRegistry.foregroundSessionElapsedRealtime)) {
                    clock.getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                }
                this.startSession(currentTimeMillis, elapsedRealtime);
                return;
            }
        }
        return;
    }

    /**
     * Does nothing while components are disabled. Otherwise it records the activity time and
     * derives the session id as whole seconds of timestampMillis. It sets that id as the user
     * property "_sid", stores it, clears startNewSession and logs "_s" carrying it. A non-empty
     * stored referrer adds an "_ssr" event with the referrer under "_ffr".
     */
    public void startSession(long timestampMillis, long elapsedMillis)
    {
        SessionTracker tracker = ((SessionTracker) this.payload);
        tracker.checkOnWorkerThread();
        MeasurementComponents components = tracker.components;
        if (components.isEnabled()) {
            MeasurementComponents.checkInitialized(components.storedState);
            components.storedState.lastActivityMillis.set(timestampMillis);
            components.clock.getClass();
            // This reading only goes into the log line; the events use the elapsedMillis argument.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            MeasurementComponents.checkInitialized(components.logs);
            components.logs.sessionLog.log(Long.valueOf(elapsedRealtime), "Session started, time");
            // Integer division truncates: 125999 ms gives session id 125.
            Long sessionId = Long.valueOf((timestampMillis / 1000));
            MeasurementComponents.checkInitialized(components.events);
            components.events.setUserProperty(timestampMillis, sessionId, "auto", "_sid");
            MeasurementComponents.checkInitialized(components.storedState);
            components.storedState.sessionId.set(sessionId.longValue());
            components.storedState.startNewSession.set(false);
            Bundle sessionParams = new Bundle();
            sessionParams.putLong("_sid", sessionId.longValue());
            MeasurementComponents.checkInitialized(components.events);
            components.events.logEvent(timestampMillis, elapsedMillis, sessionParams, "auto", "_s");
            String referrer = components.storedState.referrer.get();
            if (!(TextUtils.isEmpty(referrer))) {
                Bundle referrerParams = new Bundle();
                referrerParams.putString("_ffr", referrer);
                MeasurementComponents.checkInitialized(components.events);
                components.events.logEvent(timestampMillis, elapsedMillis, referrerParams, "auto", "_ssr");
            }
        }
        return;
    }

    /**
     * Kind 21. The null check runs after this(...) has stored the value, so a null argument ends
     * construction with NullPointerException.
     */
    public CompatAdapter(CompletionSource completionSource) {
        this(completionSource, 21, completionSource);
        Objects.requireNonNull(completionSource);
    }

    /**
     * Kind 14, with the same check-after-store order.
     */
    public CompatAdapter(UnidentifiedComponent source) {
        this(source, 14, source);
        Preconditions.checkNotNull(source);
    }

    /**
     * Kind 10 moves the pager one page forward with smooth scroll when user input is enabled, and
     * returns true even if the page did not change. Any other kind treats payload as a
     * SwipeDismissBehavior: a view it can dismiss slides off by its full width, turns fully
     * transparent and is reported to the listener if one is set. Otherwise the result is false.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments)
    {
        boolean isRtl = false;
        boolean result = true;
        Object target = this.payload;
        switch (this.kind) {
            case 10: {
                // The next index is read from the view argument while the move is applied to the
                // provider's own pager.
                int nextItem = (((ViewPager2) view).getCurrentItem() + 1);
                ViewPager2 pager = ((PageAwareAccessibilityProvider) target).viewPager;
                if (pager.isUserInputEnabled()) {
                    pager.setCurrentItem(nextItem, true);
                }
                return result;
            }
            default: {
                SwipeDismissBehavior behavior = ((SwipeDismissBehavior) target);
                if (behavior.canSwipeDismissView(view)) {
                    if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        isRtl = true;
                    }
                    int swipeDirection = behavior.swipeDirection;
                    // Start-to-end in a right-to-left layout, or end-to-start in left-to-right,
                    // moves left; every other direction value moves right. Example: width 400,
                    // left-to-right, end-to-start gives an offset of -400.
                    if (((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) && (isRtl)) || ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) && (!isRtl))) {
                        view.offsetLeftAndRight(-view.getWidth());
                    } else {
                        view.offsetLeftAndRight(view.getWidth());
                    }
                    view.setAlpha(0.0F);
                    if (behavior.listener != null) {
                        behavior.listener.onDismiss(view);
                    }
                } else {
                    result = false;
                }
                return result;
            }
        }
    }

    /**
     * Only a null or empty origin is accepted: the event name is ignored and params are logged as
     * "_err" with origin "auto". A non-empty origin throws IllegalStateException after a null
     * check on payload.
     */
    @Override
    public void onEvent(String origin, String name, Bundle params)
    {
        if (TextUtils.isEmpty(origin)) {
            ((EventLogger) this.payload).logEvent("auto", "_err", params);
        } else {
            ((EventLogger) this.payload).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        return;
    }

    /**
     * Payload must be a FragmentActivity. Callbacks run on its main executor through a
     * BiometricCallbackAdapter around callback, and the cipher travels in a CryptoObject so the
     * prompt's result can hand that cipher back after authentication.
     */
    public void showBiometricPrompt(Cipher cipher, String title, String subtitle, String negativeText, AuthCallback callback)
    {
        FragmentActivity activity = ((FragmentActivity) this.payload);
        Executor executor = ContextCompat.getMainExecutor(activity);
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
        BiometricCallbackAdapter authenticationCallback = new BiometricCallbackAdapter(callback);
        // BiometricPrompt rejects a missing negative button text unless device credentials are
        // allowed, which this prompt never enables.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText(negativeText)
                .build();
        new BiometricPrompt(activity, executor, authenticationCallback).authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    /**
     * Kind 8 makes a frame-metrics aggregator for removeOnFrameMetricsAvailableListener, kind 9 a
     * ConcurrentHashMap for getCachedValue, and every other kind an empty HashSet.
     */
    public CompatAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.payload = new FrameMetricsApi24Impl();
                break;
            case 9:
                this.payload = new ConcurrentHashMap(16);
                break;
            default:
                this.payload = new HashSet();
        }
    }

    /**
     * Fixed prompt texts; helper must wrap a FragmentActivity for showBiometricPrompt's cast to
     * succeed.
     */
    public static void startCryptoAuth(CompatAdapter helper, Cipher cipher, AuthCallback callback) {
        helper.showBiometricPrompt(cipher, "Biometric authentication", "Authenticate to save credentials", "Cancel", callback);
        return;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    /**
     * Kind 19 around a controller the caller already has; no view is attached.
     */
    public CompatAdapter(WindowInsetsController controller) {
        this.kind = 19;
        WindowInsetsControllerImpl30 insetsController = new WindowInsetsControllerImpl30(null);
        insetsController.insetsController = controller;
        this.payload = insetsController;
    }

    public CompatAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Only a single character maps through ConsentCodes; null, empty or longer input gives
     * UNINITIALIZED, so "ab" and "" give the same status. The status is wrapped as kind 13.
     */
    public static CompatAdapter fromCode(String code) {
        ConsentStatus status;
        if ((TextUtils.isEmpty(code)) || (code.length() > 1)) {
            status = ConsentStatus.UNINITIALIZED;
        } else {
            status = ConsentCodes.statusFromCode(code.charAt(0));
        }
        return new CompatAdapter(13, status);
    }

    @Override
    public int getSource()
    {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    /**
     * Bottom edge of a child including its decoration and margin, for comparison with
     * getParentEnd. Example: bottom 300, decoration 8, margin 4 gives 312.
     */
    @Override
    public int getChildEnd(View view)
    {
        // Throws ClassCastException if the child's params are not RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((LayoutManager) this.payload).getClass();
        return view.getBottom() + ((LayoutManager) this.payload).getBottomDecorationHeight(view) + layoutParams.bottomMargin;
    }

    /**
     * Kind 18; getClass makes a null info fail after the assignment.
     */
    public CompatAdapter(ContentInfo info) {
        this(info, 18, info);
        info.getClass();
    }

    /**
     * Only kind 18 describes the wrapped ContentInfo; other kinds use Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                return ("ContentInfoCompat{" + ((ContentInfo) this.payload) + "}");
            default:
                return super.toString();
        }
    }

    /**
     * Bottom of the visible area: height 800 with bottom padding 16 gives 784.
     */
    @Override
    public int getParentEnd()
    {
        return (((LayoutManager) this.payload).getHeight() - ((LayoutManager) this.payload).getPaddingBottom());
    }

    /**
     * If the session has timed out at timestampMillis, a new session is marked pending and the
     * resetter runs. The activity time is then recorded either way, and a pending session,
     * including one left pending by onAppForeground, is started.
     */
    public void updateSessionState(long timestampMillis, long elapsedMillis, boolean flag) {
        SessionTracker tracker = ((SessionTracker) this.payload);
        tracker.checkOnWorkerThread();
        tracker.checkInitialized();
        MeasurementComponents components = tracker.components;
        MeasurementComponents.checkInitialized(components.storedState);
        if (components.storedState.hasSessionTimedOut(timestampMillis)) {
            MeasurementComponents.checkInitialized(components.storedState);
            components.storedState.startNewSession.set(true);
            components.resetter().reset();
        }
        MeasurementComponents.checkInitialized(components.storedState);
        components.storedState.lastActivityMillis.set(timestampMillis);
        if (components.storedState.startNewSession.get()) {
            this.startSession(timestampMillis, elapsedMillis);
        }
        return;
    }

    /**
     * Always restores the login options. The error dialog is skipped when the user cancelled or
     * pressed the negative button, so dismissing the prompt shows nothing.
     */
    @Override
    public void onAuthError(int code, CharSequence errString)
    {
        Intrinsics.checkNotNullParameter(errString, "errString");
        LoginFragment fragment = ((LoginFragment) this.payload);
        fragment.showLoginOptions();
        if ((code != BiometricPrompt.ERROR_USER_CANCELED) && (code != BiometricPrompt.ERROR_NEGATIVE_BUTTON)) {
            String message = fragment.getString(R.string.fp_auth_error, errString);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            BaseAuthFragment.showConfirmDialog(fragment, null, message, null, 0, null, 125);
        }
    }

    /**
     * Runs with the cipher the prompt returned. The Base64 blob under "encrypted_blob" is
     * decrypted and read as UTF-8 text of three NUL-separated parts: license, uid and password. On
     * success the parts are saved, an upload sync starts and a saved-credential login follows. On
     * any failure the stored data is cleared, and an error dialog and the login options are shown.
     */
    @Override
    public void onCipherAuthenticated(Cipher cipher) {
        LoginFragment fragment = ((LoginFragment) this.payload);
        SecureStorage secureStorage = fragment.secureStorage;
        // The Kotlin intrinsic always throws UninitializedPropertyAccessException, so throw null
        // is never reached.
        if (secureStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
            throw null;
        }
        Triple credentials;
        try {
            // Lets the checked key-invalidation exception be caught below.
            if (false) {
                throw (KeyPermanentlyInvalidatedException) null;
            }
            byte[] decrypted = cipher.doFinal(Base64.decode(secureStorage.getPrefs().getString("encrypted_blob", null), Base64.DEFAULT));
            Intrinsics.checkNotNullExpressionValue(decrypted, "doFinal(...)");
            // Kotlin's split with limit 0 keeps empty parts. L, U and P joined by NUL give three
            // parts and pass; adding a trailing NUL makes four and fails; L and U followed by a
            // trailing NUL give three with an empty password.
            List parts = StringsKt.split(new String(decrypted, Charsets.UTF_8), new String[]{"\0"}, false, 0);
            if (parts.size() != 3) {
                throw new IllegalStateException("Invalid credential blob");
            }
            Object license = parts.get(0);
            Object uid = parts.get(1);
            Object password = parts.get(2);
            credentials = new Triple(license, uid, password);
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.e("SecureStorage", "Key invalidated during decrypt", e);
            secureStorage.clear();
            credentials = null;
        } catch (Exception e) {
            Log.e("SecureStorage", "Failed to decrypt credentials", e);
            secureStorage.clear();
            credentials = null;
        }
        if (credentials != null) {
            String license = (String) credentials.getFirst();
            String uid = (String) credentials.getSecond();
            String password = (String) credentials.getThird();
            PrefsStore prefsStore = new PrefsStore(fragment.requireContext());
            prefsStore.putString("saved_license", license);
            prefsStore.putString("saved_uid", uid);
            prefsStore.putString("saved_password", password);
            Context syncContext = fragment.requireContext();
            IScannerRepo iScannerRepo = fragment.iScannerRepo;
            if (iScannerRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iScannerRepo");
                throw null;
            }
            PhotosRepo photosRepo = fragment.photosRepo;
            if (photosRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photosRepo");
                throw null;
            }
            // The sync is started before the login call, with the context and both repositories
            // taken from the fragment.
            new UploadSyncManager(iScannerRepo, photosRepo, syncContext).startSync(null);
            fragment.loginWithSavedCredentials();
        } else {
            String message = fragment.getString(R.string.fp_credentials_unreadable);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            BaseAuthFragment.showConfirmDialog(fragment, null, message, null, 0, null, 125);
            fragment.showLoginOptions();
        }
    }

    @Override
    public View getChildAt(int index)
    {
        return ((LayoutManager) this.payload).getChildAt(index);
    }

    /**
     * Stores the bitmap in the weak cache with its allocation size in bytes as the entry size.
     */
    @Override
    public void set(MemoryCache.Key key, Bitmap bitmap, Map extras) {
        int size = Bitmaps.getAllocationByteCountCompat(bitmap);
        ((WeakMemoryCache) this.payload).set(key, bitmap, extras, size);
    }

    /**
     * Top edge of a child minus its decoration and margin: top 100, decoration 8, margin 4 gives
     * 88.
     */
    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((LayoutManager) this.payload).getClass();
        return view.getTop() - ((LayoutManager) this.payload).getTopDecorationHeight(view) - layoutParams.topMargin;
    }

    @Override
    public void onResponse(String url, int status, IOException error, byte[] body, Map headers) {
        ((NetworkResponseHandler) this.payload).handleResponse(url, status, error, body, headers);
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        return null;
    }

    /**
     * The top of the visible area is just the top padding.
     */
    @Override
    public int getParentStart()
    {
        return ((LayoutManager) this.payload).getPaddingTop();
    }

    @Override
    public void trimMemory(int level) {
        return;
    }

    /**
     * The result is ignored. Payload is the kind-21 adapter passed to the kind-20 constructor,
     * whose CompletionSource task is cancelled.
     */
    @Override
    public void onSuccess(Object result)
    {
        ((CompletionSource) ((CompatAdapter) this.payload).payload).task.cancel();
        return;
    }

    @Override
    public ContentInfo getWrapped() {
        return ((ContentInfo) this.payload);
    }

    /**
     * Sends one binder call to a Play-services service. Kind 2 sends the wrapped TelemetryData and
     * completes completionSource with null at once, because a one-way call returns no reply. Every
     * other kind sends the wrapped ApiFeatureRequest together with a ModuleInstallCallback built
     * around completionSource, and does not complete completionSource itself.
     */
    @Override
    public void accept(Object client, Object completionSource)
    {
        try {
            switch (this.kind) {
                case 2: {
                    GmsClient apiClient = (zap) client;
                    CompletionSource taskSource = (CompletionSource) completionSource;
                    BinderProxy service = (TelemetryServiceProxy) apiClient.getService();
                    // The parcel is recycled in finally, even when transact throws.
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    zac.zac(parcel, (TelemetryData) this.payload);
                    try {
                        service.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        parcel.recycle();
                    }
                    taskSource.setResult(null);
                    return;
                }
                default: {
                    GmsClient apiClient = (zaz) client;
                    CompletionSource taskSource = (CompletionSource) completionSource;
                    ModuleInstallCallback resultCallback = new ModuleInstallCallback(0, taskSource);
                    BinderProxy service = (ModuleInstallServiceProxy) apiClient.getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    zac.zad(parcel, resultCallback);
                    zac.zac(parcel, (ApiFeatureRequest) this.payload);
                    service.transactOneway(1, parcel);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // accept cannot declare checked exceptions such as RemoteException, so any throwable
            // is rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Kind 19: API 30 and later get the Impl30 controller bound to the view, older releases the
     * Impl20 one.
     */
    public CompatAdapter(View view) {
        this.kind = 19;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerImpl30 insetsController = new WindowInsetsControllerImpl30(view);
            insetsController.view = view;
            this.payload = insetsController;
        } else {
            this.payload = new WindowInsetsControllerImpl20(view);
        }
    }

    /**
     * Kind 15, null-checked after storing.
     */
    public CompatAdapter(EventLogger writer) {
        this(writer, 15, writer);
        Objects.requireNonNull(writer);
    }

    /**
     * Kind 16, null-checked after storing.
     */
    public CompatAdapter(SessionTracker tracker) {
        this(tracker, 16, tracker);
        Objects.requireNonNull(tracker);
    }

    /**
     * Kind 23: API 25 and later use the Api25 implementation, earlier releases the base one.
     */
    public CompatAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
        super();
        this.kind = 23;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.payload = new InputContentInfoApi25Impl(contentUri, description, linkUri);
        } else {
            this.payload = new InputContentInfoBaseImpl(contentUri, description, linkUri, 24);
        }
    }

    /**
     * Commits the editor's entry and reads it back while the cache's monitor is held, so both
     * steps happen under one lock. The result is null when the cache returns no snapshot for the
     * key.
     */
    public RealSnapshot commitAndGet() {
        DiskCacheEditor editor = (DiskCacheEditor) this.payload;
        DiskLruCache cache = editor.cache;
        DiskLruCache.Snapshot snapshot;
        synchronized (cache) {
            editor.complete(true);
            snapshot = cache.get(editor.entry.getKey());
        }
        return snapshot != null ? new RealSnapshot(snapshot) : null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw before the call so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
