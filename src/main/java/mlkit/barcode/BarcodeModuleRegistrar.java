/*
 * Builds the per-module object that ML Kit's lazy logger map creates for the barcode key, doing
 * all its work in the constructor. The constructor makes sure the shared MeasurementFlags instance
 * exists and schedules two callables on the ML Kit task executor, one built with this object and
 * one that fetches the SDK instance id. It then asks Dynamite for the remote version of the
 * matching optional module, if there is one. The only state kept afterwards is moduleName.
 */
package mlkit.barcode;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.common.collect.ImmutableMap;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;

/**
 * ML Kit's logger for the barcode module (a library copy): it looks up the module's version and the SDK
 * instance id in the background, and the optional barcode module's remote version.
 */
public final class BarcodeModuleRegistrar {
	/**
	 * Maps a module name to the Dynamite module id that is passed to getRemoteVersion.
	 */
	public static final ImmutableMap OPTIONAL_MODULES;
	public final String moduleName;

	static {
		OPTIONAL_MODULES = ImmutableMap.of(
				"optional-module-barcode", "com.google.android.gms.vision.barcode");
	}

	public BarcodeModuleRegistrar(Context context, SharedPrefManager manager, String moduleName) {
		new HashMap();
		new HashMap();
		context.getPackageName();
		CommonUtils.getAppVersion(context);
		// Locking on the class means concurrent constructors create at most one type-0 instance.
		synchronized (MeasurementFlags.class) {
			if (MeasurementFlags.instance == null) {
				MeasurementFlags.instance = new MeasurementFlags(0);
			}
		}

		// Set before the task below receives this, so the task sees the name already assigned.
		this.moduleName = moduleName;
		MLTaskExecutor taskExecutor = MLTaskExecutor.getInstance();
		LoggerTask task = new LoggerTask(0, this);
		taskExecutor.getClass();
		taskExecutor.scheduleCallable(task);
		taskExecutor = MLTaskExecutor.getInstance();
		manager.getClass();
		ModelInitCallable instanceIdTask = new ModelInitCallable(manager, 0);
		taskExecutor.getClass();
		taskExecutor.scheduleCallable(instanceIdTask);
		ImmutableMap modules = OPTIONAL_MODULES;
		// Names not in the map skip the lookup; "optional-module-barcode" queries
		// "com.google.android.gms.vision.barcode".
		if (modules.containsKey(moduleName)) {
			DynamiteModule.getRemoteVersion(context, (String) modules.get(moduleName));
		}

	}

}
