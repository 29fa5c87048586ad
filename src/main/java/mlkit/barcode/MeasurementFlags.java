/*
 * One class implements many unrelated callback, factory and supplier interfaces, and the int type
 * fixed at construction selects what construct() and getValue() do. The static instances with
 * codes 4 to 20 each read one measurement flag through getValue(). The instance field holds a
 * shared type-0 object that BarcodeModuleRegistrar creates lazily under the class lock. The
 * remaining methods are independent of type: they convert text or files to okio Paths, wrap named
 * Firebase components, obtain JCA KeyFactory objects or create a thread pool, and several
 * callbacks do nothing.
 */
package mlkit.barcode;

import okio.Buffer;
import okio.Path;

import measurement.FlagValueSupplier;
import measurement.MeasurementFlagRegistry;

import firebase.tracing.NamedComponentFactory;

import com.google.android.gms.internal.measurement.BooleanFlag17Feature;
import com.google.android.gms.internal.measurement.BooleanFlag17Flags;
import com.google.android.gms.internal.measurement.BooleanFlag17FlagsImpl;
import com.google.android.gms.internal.measurement.BooleanFlag19Feature;
import com.google.android.gms.internal.measurement.BooleanFlag19Flags;
import com.google.android.gms.internal.measurement.BooleanFlag19FlagsImpl;
import com.google.android.gms.internal.measurement.BooleanFlag20Feature;
import com.google.android.gms.internal.measurement.BooleanFlag20Flags;
import com.google.android.gms.internal.measurement.BooleanFlag20FlagsImpl;
import com.google.android.gms.internal.measurement.BooleanFlag4Feature;
import com.google.android.gms.internal.measurement.BooleanFlag4Flags;
import com.google.android.gms.internal.measurement.BooleanFlag4FlagsImpl;
import com.google.android.gms.internal.measurement.ConfigFeature;
import com.google.android.gms.internal.measurement.ConfigFlagsImpl;
import com.google.android.gms.internal.measurement.TestFeature;
import com.google.android.gms.internal.measurement.TestFlagsImpl;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One class backs many interfaces. The type code fixed at construction picks the branch in construct() and
 * getValue().
 */
public final class MeasurementFlags implements callbacks.CodeValueCallback, FlagValueSupplier, EngineWrapper,
		callbacks.NoArgCallback, ComponentRegistrarProcessor, ObjectConstructor, MenuPresenter.Callback, ComponentFactory {
	public static final MeasurementFlags booleanFlag4;
	public static final MeasurementFlags stringFlag5;
	public static final MeasurementFlags maxRealtimeEventsFlag;
	public static final MeasurementFlags samplePeriodMillisFlag;
	public static final MeasurementFlags sgtmMinDelayFlag;
	public static final MeasurementFlags uploadIntervalFlag;
	public static final MeasurementFlags initialUploadDelayFlag;
	public static final MeasurementFlags audienceFilterMaxCountFlag;
	public static final MeasurementFlags cachedLongFlag;
	public static final MeasurementFlags attributionCacheTtlFlag;
	public static final MeasurementFlags attributionUriPathFlag;
	public static final MeasurementFlags attributionMaxQueueTimeFlag;
	public static final MeasurementFlags attributionNotifyDelayFlag;
	public static final MeasurementFlags booleanFlag17;
	public static final MeasurementFlags maxEventsPerBundleFlag;
	public static final MeasurementFlags booleanFlag19;
	public static final MeasurementFlags booleanFlag20;
	/**
	 * Created lazily with type 0 by BarcodeModuleRegistrar while holding the class lock; it is
	 * null until then.
	 */
	public static MeasurementFlags instance;
	/**
	 * Selects the branch in getValue() and construct(); 25 is the only code that construct()
	 * treats specially.
	 */
	public final int type;

	static {
		// Each code here needs a matching case in getValue(); a code without one falls to its default
		// branch.
		booleanFlag4 = new MeasurementFlags(4);
		stringFlag5 = new MeasurementFlags(5);
		maxRealtimeEventsFlag = new MeasurementFlags(6);
		samplePeriodMillisFlag = new MeasurementFlags(7);
		sgtmMinDelayFlag = new MeasurementFlags(8);
		uploadIntervalFlag = new MeasurementFlags(9);
		initialUploadDelayFlag = new MeasurementFlags(10);
		audienceFilterMaxCountFlag = new MeasurementFlags(11);
		cachedLongFlag = new MeasurementFlags(12);
		attributionCacheTtlFlag = new MeasurementFlags(13);
		attributionUriPathFlag = new MeasurementFlags(14);
		attributionMaxQueueTimeFlag = new MeasurementFlags(15);
		attributionNotifyDelayFlag = new MeasurementFlags(16);
		booleanFlag17 = new MeasurementFlags(17);
		maxEventsPerBundleFlag = new MeasurementFlags(18);
		booleanFlag19 = new MeasurementFlags(19);
		// Code 20 has no case of its own in getValue(); it is served by the default branch, as is
		// any code outside 4 to 19.
		booleanFlag20 = new MeasurementFlags(20);
	}

	public MeasurementFlags(int type) {
		this.type = type;
	}

	/**
	 * The text is written as UTF-8 into a fresh Buffer, and PathFunctions.toPath then parses the
	 * buffer, passing on the normalize flag.
	 */
	public static Path fromString(String text, boolean normalize) {
		// A null text throws NullPointerException here, before any buffering.
		Intrinsics.checkNotNullParameter(text, "<this>");
		Buffer buffer = new Buffer();
		buffer.writeUtf8(text);
		return okiointernal.PathFunctions.toPath(buffer, normalize);
	}

	public static Path fromFile(File file) {
		// Passes normalize as false, so the path keeps the form that File.toString() gives it.
		return fromString(file.toString(), false);
	}

	@Override
	public final List processRegistrar(ComponentRegistrar registrar) {
		List components = registrar.getComponents();
		ArrayList result = new ArrayList();

		for (Object entry : components) {
			Component component = (Component) entry;
			String name = component.getName();
			// A named component is rebuilt with the same fields, but its factory is wrapped in NamedComponentFactory
			// together with the name. An unnamed component is passed through as is.
			if (name != null) {
				NamedComponentFactory wrapped = new NamedComponentFactory(name, 8, component);
				entry = component.withFactory(wrapped);
			}

			result.add((Component) entry);
		}

		return result;
	}

	@Override
	public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
	}

	@Override
	public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
		Object factory;
		if (provider == null) {
			factory = KeyFactory.getInstance(algorithm);
		} else {
			factory = KeyFactory.getInstance(algorithm, provider);
		}

		return factory;
	}

	@Override
	public final Object create(ComponentContainer container) {
		// Each call creates a new MlKitThreadPool; nothing is cached between calls.
		return new com.google.mlkit.common.sdkinternal.MlKitThreadPool();
	}

	@Override
	public final void call(int code, Serializable value) {
	}

	@Override
	public final boolean onOpenSubMenu(MenuBuilder subMenu) {
		// Returning false reports that this callback did not handle opening the submenu.
		return false;
	}

	@Override
	public final Object construct() {
		Object result;
		// Only type 25 yields a LinkedHashSet; every other type yields a new LinkedTreeMap(true).
		switch (this.type) {
			case 25 -> result = new LinkedHashSet();
			default -> result = new LinkedTreeMap(true);
		}

		return result;
	}

	@Override
	public final void call() {
	}

	@Override
	public final Object getValue() {
		// The return type depends on the code: 4, 17, 19 and default give Boolean; 5 and 14 give
		// String; 7, 8, 9, 10, 12, 13 and 15 give Long; 6, 11, 16 and 18 give Integer.
		switch (this.type) {
			case 4 -> {
				((BooleanFlag4FlagsImpl) (BooleanFlag4Flags) BooleanFlag4Feature.supplier.delegate.delegate).getClass();
				// The flag is unboxed and then boxed into a new Boolean for the result.
				boolean enabled = (Boolean) BooleanFlag4FlagsImpl.flag.get();
				return new Boolean(enabled);
			}
			case 5 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Reads a string flag from the shared config factory; when the flag is unset, the
				// comma-separated default "_f,_v,_cmp" is returned as is.
				return (String) ConfigFlagsImpl.factory.stringFlag("measurement.edpb.events_cached_in_no_data_mode", 14, "_f,_v,_cmp").get();
			}
			case 6 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// The long flag value is narrowed to int, so the default 10L becomes Integer 10; a
				// value outside the int range would wrap when cast.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(74, "measurement.upload.max_realtime_events_per_day", 10L).get()).longValue();
			}
			case 7 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// The default 86400000 milliseconds equals 24 hours.
				return (Long) ConfigFlagsImpl.factory.longFlag(29, "measurement.monitoring.sample_period_millis", 86400000L).get();
			}
			case 8 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(50, "measurement.sgtm.upload.min_delay_after_startup", 5000L).get();
			}
			case 9 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(65, "measurement.upload.interval", 3600000L).get();
			}
			case 10 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(64, "measurement.upload.initial_upload_delay_time", 15000L).get();
			}
			case 11 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Narrowed to int in the same way as code 6; the default is 200.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(22, "measurement.audience.filter_result_max_count", 200L).get()).longValue();
			}
			case 12 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((TestFlagsImpl) TestFeature.supplier.get()).getClass();
				// The only code read from the test factory rather than the config factory; it
				// defaults to -1L.
				return (Long) TestFlagsImpl.factory.longFlag(1, "measurement.test.cached_long_flag", -1L).get();
			}
			case 13 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(61, "measurement.sdk.attribution.cache.ttl", 604800000L).get();
			}
			case 14 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Returns the string flag, which defaults to
				// "privacy-sandbox/register-app-conversion" when unset.
				return (String) ConfigFlagsImpl.factory.stringFlag("measurement.rb.attribution.uri_path", 58, "privacy-sandbox/register-app-conversion").get();
			}
			case 15 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				return (Long) ConfigFlagsImpl.factory.longFlag(57, "measurement.rb.attribution.max_queue_time", 864000000L).get();
			}
			case 16 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Narrowed to int as with code 6; the default is 3000.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(30, "measurement.rb.attribution.notify_app_delay_millis", 3000L).get()).longValue();
			}
			case 17 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((BooleanFlag17FlagsImpl) (BooleanFlag17Flags) BooleanFlag17Feature.supplier.delegate.delegate).getClass();
				// Like code 4 but without reboxing, so the Boolean from the flag is returned
				// directly.
				return (Boolean) BooleanFlag17FlagsImpl.flag.get();
			}
			case 18 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((ConfigFlagsImpl) ConfigFeature.supplier.get()).getClass();
				// Narrowed to int as with code 6; the default is 1000.
				return (int) ((Long) ConfigFlagsImpl.factory.longFlag(70, "measurement.upload.max_events_per_bundle", 1000L).get()).longValue();
			}
			case 19 -> {
				List flagList = MeasurementFlagRegistry.flags;
				((BooleanFlag19FlagsImpl) (BooleanFlag19Flags) BooleanFlag19Feature.supplier.delegate.delegate).getClass();
				return (Boolean) BooleanFlag19FlagsImpl.flag.get();
			}
			default -> {
				((BooleanFlag20FlagsImpl) (BooleanFlag20Flags) BooleanFlag20Feature.supplier.delegate.delegate).getClass();
				boolean enabled = (Boolean) BooleanFlag20FlagsImpl.flag.get();
				return new Boolean(enabled);
			}
		}
	}
}
