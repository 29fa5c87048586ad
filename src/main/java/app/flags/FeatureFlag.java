/*
 * Bundles unrelated callbacks and factories behind a single class, and the interfaces it
 * implements let the class be handed to different frameworks. The static constants differ only in
 * kind, and getValue uses kind to read one measurement flag with its built-in default. Two static
 * helpers stand apart from the instances: one builds a navigation back-stack entry, and one
 * deletes text around a collapsed cursor, widening the deletion to whole EmojiSpans. The other
 * overrides use no instance state: a Signature lookup, a CloseGuard factory built from a
 * container's Cleaner, a module version choice, a fresh concurrent map and failure logging.
 */
package app.flags;

import com.google.android.gms.dynamite.DynamiteModule;

import measurement.MeasurementFlagRegistry;
import measurement.FlagValueSupplier;

import suppliers.MapSupplier;

import com.google.crypto.tink.subtle.EngineWrapper;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.internal.measurement.AdIdFeature;
import com.google.android.gms.internal.measurement.AdIdFlags;
import com.google.android.gms.internal.measurement.AdIdFlagsImpl;
import com.google.android.gms.internal.measurement.ConfigFeature;
import com.google.android.gms.internal.measurement.ConfigFlagsImpl;
import com.google.android.gms.internal.measurement.ConsentAFeature;
import com.google.android.gms.internal.measurement.ConsentAFlags;
import com.google.android.gms.internal.measurement.ConsentAFlagsImpl;
import com.google.android.gms.internal.measurement.ConsentBFeature;
import com.google.android.gms.internal.measurement.ConsentBFlags;
import com.google.android.gms.internal.measurement.ConsentBFlagsImpl;
import com.google.android.gms.internal.measurement.TestFeature;
import com.google.android.gms.internal.measurement.TestFlagsImpl;
import com.google.android.gms.internal.measurement.UuidGenerationFeature;
import com.google.android.gms.internal.measurement.UuidGenerationFlagsImpl;
import com.google.mlkit.common.sdkinternal.CloseGuard;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import androidx.emoji2.text.EmojiSpan;

import com.google.android.gms.tasks.OnFailureListener;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavViewModelStoreProvider;

/**
 * One class serves several interfaces; only getValue depends on kind, which each constant below
 * fixes.
 */
public final class FeatureFlag implements DynamiteModule.VersionPolicy, FlagValueSupplier, EngineWrapper, MapSupplier, OnFailureListener, ComponentFactory {
	/**
	 * kind selects the branch in getValue. Any kind other than 4 to 18 falls to the default branch
	 * and yields max events per day, so a new constant needs its own case.
	 */
	public static final FeatureFlag adIdFlag = new FeatureFlag(4);
	public static final FeatureFlag maxErrorEventsPerDay = new FeatureFlag(5);
	public static final FeatureFlag sgtmServiceUploadApps = new FeatureFlag(6);
	public static final FeatureFlag sgtmRetryMaxCount = new FeatureFlag(7);
	public static final FeatureFlag configCacheTime = new FeatureFlag(8);
	public static final FeatureFlag alarmMinimumInterval = new FeatureFlag(9);
	public static final FeatureFlag maxQueueTime = new FeatureFlag(10);
	public static final FeatureFlag testStringFlag = new FeatureFlag(11);
	public static final FeatureFlag maxItemScopedParams = new FeatureFlag(12);
	public static final FeatureFlag maxDailyDcuRealtimeEvents = new FeatureFlag(13);
	public static final FeatureFlag attributionEventParams = new FeatureFlag(14);
	public static final FeatureFlag maxTriggerRegistrationsPerDay = new FeatureFlag(15);
	public static final FeatureFlag consentFlagB = new FeatureFlag(16);
	public static final FeatureFlag consentFlagA = new FeatureFlag(17);
	public static final FeatureFlag attributionUuidGeneration = new FeatureFlag(18);
	public static final FeatureFlag maxEventsPerDay = new FeatureFlag(19);
	public static volatile FeatureFlag instance;
	/**
	 * Fixed at construction, and getValue is the only method that reads it.
	 */
	public final int kind;

	public FeatureFlag(int kind) {
		this.kind = kind;
	}

	public static NavBackStackEntry createEntry(Context context, NavDestination destination, Bundle args, Lifecycle.State hostLifecycleState, NavViewModelStoreProvider viewModelStoreProvider) {
		// A random UUID string serves as the entry id, so two calls with the same arguments still
		// give entries with distinct ids.
		String id = UUID.randomUUID().toString();
		return NavBackStackEntry.Companion.create(context, destination, args, hostLifecycleState, viewModelStoreProvider, id, null);
	}

	/**
	 * Deletes around a collapsed cursor only. Returns false for null inputs, negative lengths, no
	 * selection, a non-empty selection, or a broken surrogate pair. Text is removed only when an
	 * EmojiSpan overlaps the range, and then the range widens to cover every such span whole.
	 */
	public static boolean deleteSurroundingCodePoints(InputConnection ic, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
		// min and max bound the range to delete, and either one set to -1 marks a failed boundary
		// search.
		int min;
		int max;
		if (editable == null || ic == null || beforeLength < 0 || afterLength < 0) {
			return false;
		}
		int selectionStart = Selection.getSelectionStart(editable);
		int selectionEnd = Selection.getSelectionEnd(editable);
		// Selection returns -1 when the editable has no selection span at all.
		if (selectionStart == -1 || selectionEnd == -1) {
			return false;
		}
		// A non-empty selection skips the whole block and reaches the final return false, so
		// nothing is deleted.
		if (selectionStart == selectionEnd) {
			if (inCodePoints) {
				// Walk back over whole code points; an unpaired surrogate yields -1.
				int remainingBefore = Math.max(beforeLength, 0);
				int length = editable.length();
				// A cursor outside 0..length fails here rather than in charAt.
				if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
					min = -1;
				} else {
					int start = selectionStart;
					boolean pendingHigh = false;
					// Example: text "a" plus one emoji pair, cursor at 3, beforeLength 1. The char
					// at 2 is a low surrogate and sets pendingHigh, the char at 1 is its high
					// surrogate so remainingBefore drops to 0, and min becomes 1.
					while (true) {
						if (remainingBefore == 0) {
							min = start;
							break;
						}
						start--;
						if (start < 0) {
							// Asking for more code points than exist clamps to 0, unless the text
							// starts with a low surrogate whose high half is missing.
							min = pendingHigh ? -1 : 0;
							break;
						}
						char charAt = editable.charAt(start);
						if (pendingHigh) {
							if (!Character.isHighSurrogate(charAt)) {
								min = -1;
								break;
							}
							remainingBefore--;
							pendingHigh = false;
						} else if (!Character.isSurrogate(charAt)) {
							remainingBefore--;
						} else if (Character.isHighSurrogate(charAt)) {
							min = -1;
							break;
						} else {
							pendingHigh = true;
						}
					}
				}
				// Walk forward over whole code points; an unpaired surrogate yields -1.
				int remainingAfter = Math.max(afterLength, 0);
				int textLength = editable.length();
				if (selectionEnd < 0 || textLength < selectionEnd || remainingAfter < 0) {
					max = -1;
				} else {
					int end = selectionEnd;
					boolean pendingLow = false;
					// Example: an emoji pair then "b", cursor at 0, afterLength 1. The high
					// surrogate moves end to 1 and sets pendingLow, the low surrogate moves end to
					// 2 and completes one code point, so max is 2.
					while (true) {
						if (remainingAfter == 0) {
							max = end;
							break;
						}
						if (end >= textLength) {
							// Running past the end clamps to the text length, unless the text ends
							// with a high surrogate whose low half is missing.
							max = pendingLow ? -1 : textLength;
							break;
						}
						char charAfter = editable.charAt(end);
						if (pendingLow) {
							if (!Character.isLowSurrogate(charAfter)) {
								max = -1;
								break;
							}
							remainingAfter--;
							end++;
							pendingLow = false;
						} else if (!Character.isSurrogate(charAfter)) {
							remainingAfter--;
							end++;
						} else if (Character.isLowSurrogate(charAfter)) {
							max = -1;
							break;
						} else {
							end++;
							pendingLow = true;
						}
					}
				}
			} else {
				// In UTF-16 unit mode the bounds are clamped instead of failing. Example: cursor 5
				// and beforeLength 10 give min 0.
				min = Math.max(selectionStart - beforeLength, 0);
				max = Math.min(selectionEnd + afterLength, editable.length());
			}
			if (min == -1 || max == -1) {
				return false;
			}
			// getSpans returns every EmojiSpan overlapping min..max, including spans that reach
			// outside it.
			EmojiSpan[] spans = editable.getSpans(min, max, EmojiSpan.class);
			// Without any overlapping EmojiSpan the method deletes nothing and returns false, even
			// when the range is valid.
			if (spans != null && spans.length > 0) {
				for (EmojiSpan span : spans) {
					int spanStart = editable.getSpanStart(span);
					int spanEnd = editable.getSpanEnd(span);
					// Example: range 4..5 with a span at 3..6 widens to 3..6, so the emoji is
					// removed whole.
					min = Math.min(spanStart, min);
					max = Math.max(spanEnd, max);
				}
				// Clamping keeps the delete call within 0..length whatever bounds the spans
				// report.
				int deleteStart = Math.max(min, 0);
				int deleteEnd = Math.min(max, editable.length());
				// The batch edit wraps the single delete so it is grouped as one edit on the
				// connection.
				ic.beginBatchEdit();
				editable.delete(deleteStart, deleteEnd);
				ic.endBatchEdit();
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
		// A null provider falls back to the default provider lookup for the algorithm.
		return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
	}

	@Override
	public Object create(ComponentContainer componentContainer) {
		// The container must supply a Cleaner, and each call builds a new CloseGuard.Factory
		// around it.
		com.google.mlkit.common.sdkinternal.Cleaner cleaner = (com.google.mlkit.common.sdkinternal.Cleaner) componentContainer
				.get(com.google.mlkit.common.sdkinternal.Cleaner.class);
		return new CloseGuard.Factory(cleaner);
	}

	@Override
	public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
		DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
		int localVersion = versions.zza(context, moduleName);
		selectionResult.localVersion = localVersion;
		int remoteVersion = versions.zzb(context, moduleName, true);
		selectionResult.remoteVersion = remoteVersion;
		// Ties go to -1. Examples: local 3 with remote 5 gives 1, local 4 with remote 0 gives -1,
		// and 0 is chosen only when both versions are 0.
		if (localVersion != 0 || remoteVersion != 0) {
			selectionResult.selection = localVersion >= remoteVersion ? -1 : 1;
		} else {
			selectionResult.selection = 0;
		}
		return selectionResult;
	}

	@Override
	public Object createMap() {
		// Each call returns a new, unshared map.
		return new ConcurrentHashMap<>();
	}

	@Override
	public void onFailure(Exception exc) {
		// Logs the failure and returns, so the exception goes no further.
		Log.e("OptionalModuleUtils", "Failed to check feature availability", exc);
	}

	// Reading MeasurementFlagRegistry.flags makes sure the registry class is initialised first.
	@Override
	public Object getValue() {
		// The boxed type returned depends on kind: Boolean, Integer, Long or String. Long settings
		// under the int-typed cases are narrowed, so a default of 1000L comes back as Integer
		// 1000. Callers must cast to match the flag.
		switch (this.kind) {
			// Unlike the other cases this one skips the registry read, unboxes the flag (a null
			// would throw NullPointerException) and then boxes the result again.
			case 4: {
				((AdIdFlagsImpl) (AdIdFlags) AdIdFeature.supplier.delegate.delegate).getClass();
				boolean booleanValue = (Boolean) AdIdFlagsImpl.flag.get();
				return new Boolean(booleanValue);
			}
			case 5: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// The int cast keeps only the low 32 bits, so a stored 4294967297L would come back
				// as 1.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(69, "measurement.upload.max_error_events_per_day", 1000L).get())
						.longValue();
			}
			case 6: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Returns the flag string as stored, with an empty string as the default.
				return (String) ConfigFlagsImpl.factory.stringFlag("measurement.sgtm.service_upload_apps_list", 44, "").get();
			}
			case 7: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(42, "measurement.sgtm.batch.retry_max_count", 10L).get()).longValue();
			}
			case 8: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Unlike the int-typed cases this one returns the Long unnarrowed. Cases 9 and 10
				// do the same.
				return (Long) ConfigFlagsImpl.factory.longFlag(5, "measurement.config.cache_time", 86400000L).get();
			}
			case 9: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(27, "measurement.alarm_manager.minimum_interval", 60000L).get();
			}
			case 10: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(73, "measurement.upload.max_queue_time", 518400000L).get();
			}
			case 11: {
				List registered = MeasurementFlagRegistry.flags;
				((TestFlagsImpl) TestFeature.supplier.get()).getClass();
				// The default is the literal "---".
				return (String) TestFlagsImpl.factory.stringFlag("measurement.test.string_flag", 5, "---").get();
			}
			case 12: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Narrowed to Integer, the same as case 5.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(23, "measurement.upload.max_item_scoped_custom_parameters", 27L).get())
						.longValue();
			}
			case 13: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// The default allows 1, narrowed to Integer.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(18, "measurement.dma_consent.max_daily_dcu_realtime_events", 1L).get())
						.longValue();
			}
			case 14: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Returns one string with the default "value|currency" and leaves any splitting to
				// the caller.
				return (String) ConfigFlagsImpl.factory.stringFlag("measurement.rb.attribution.event_params", 13, "value|currency").get();
			}
			case 15: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Narrowed to Integer with a default of 1000, the same as case 5 but under a
				// different flag.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(24, "measurement.rb.max_trigger_registrations_per_day", 1000L).get())
						.longValue();
			}
			// Cases 16 and 17 reach the flag object through supplier.delegate.delegate rather than
			// supplier.get(), and they return the stored Boolean without unboxing it.
			case 16: {
				List registered = MeasurementFlagRegistry.flags;
				((ConsentBFlagsImpl) (ConsentBFlags) ConsentBFeature.supplier.delegate.delegate).getClass();
				return (Boolean) ConsentBFlagsImpl.flag.get();
			}
			case 17: {
				List registered = MeasurementFlagRegistry.flags;
				((ConsentAFlagsImpl) (ConsentAFlags) ConsentAFeature.supplier.delegate.delegate).getClass();
				return (Boolean) ConsentAFlagsImpl.flag.get();
			}
			case 18: {
				List registered = MeasurementFlagRegistry.flags;
				((UuidGenerationFlagsImpl) UuidGenerationFeature.supplier.get()).getClass();
				// Read through a booleanFlag with the default true.
				return (Boolean) UuidGenerationFlagsImpl.factory.booleanFlag("measurement.rb.attribution.uuid_generation", 8, true).get();
			}
			// Handles kind 19 and every kind without its own case.
			default: {
				List registered = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// The default of 100000 comes back as Integer 100000.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(71, "measurement.upload.max_events_per_day", 100000L).get())
						.longValue();
			}
		}
	}
}
