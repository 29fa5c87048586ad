package mlkit.barcode;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.common.collect.ImmutableMap;
import com.google.mlkit.common.sdkinternal.CommonUtils;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.HashMap;

public final class BarcodeModuleRegistrar {
	public static final ImmutableMap OPTIONAL_MODULES;
	public final String moduleName;

	static {
		// Maps one optional module name to its package. Only a module name found here triggers the
		// call at the end of the constructor.
		OPTIONAL_MODULES = ImmutableMap.of(
				"optional-module-barcode", "com.google.android.gms.vision.barcode");
	}

	public BarcodeModuleRegistrar(Context context, SharedPrefManager manager, String moduleName) {
		new HashMap();
		new HashMap();
		context.getPackageName();
		CommonUtils.getAppVersion(context);
		// Locked on the class so concurrent constructors create at most one shared instance. That
		// instance uses type 0, which zza() handles in its default branch.
		synchronized (MeasurementFlags.class) {
			if (MeasurementFlags.instance == null) {
				MeasurementFlags.instance = new MeasurementFlags(0);
			}
		}

		this.moduleName = moduleName;
		MLTaskExecutor taskExecutor = MLTaskExecutor.getInstance();
		p_2 task = new p_2(0, this);
		taskExecutor.getClass();
		taskExecutor.scheduleCallable(task);
		taskExecutor = MLTaskExecutor.getInstance();
		manager.getClass();
		ModelInitCallable initTask = new ModelInitCallable(manager, 0);
		taskExecutor.getClass();
		taskExecutor.scheduleCallable(initTask);
		ImmutableMap modules = OPTIONAL_MODULES;
		// Module names absent from the map skip this call entirely.
		if (modules.containsKey(moduleName)) {
			DynamiteModule.zza(context, (String) modules.get(moduleName), false);
		}

	}

}
