package mlkit.barcode;

import android.content.Context;

import java.util.HashMap;

public final class BarcodeModuleRegistrar {
	public static final l_2 OPTIONAL_MODULES;
	public final String moduleName;

	static {
		// Maps one optional module name to its package. Only a module name found here triggers the
		// call at the end of the constructor.
		OPTIONAL_MODULES = l_2.a(1,
				new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
	}

	public BarcodeModuleRegistrar(Context context, com.google.mlkit.common.sdkinternal.m_2 manager, String moduleName) {
		new HashMap();
		new HashMap();
		context.getPackageName();
		com.google.mlkit.common.sdkinternal.c_2.a(context);
		// Locked on the class so concurrent constructors create at most one shared instance. That
		// instance uses type 0, which zza() handles in its default branch.
		synchronized (MeasurementFlags.class) {
			if (MeasurementFlags.instance == null) {
				MeasurementFlags.instance = new MeasurementFlags(0);
			}
		}

		this.moduleName = moduleName;
		com.google.mlkit.common.sdkinternal.g_2 taskExecutor = com.google.mlkit.common.sdkinternal.g_2.a();
		p_2 task = new p_2(0, this);
		taskExecutor.getClass();
		com.google.mlkit.common.sdkinternal.g_2.b(task);
		taskExecutor = com.google.mlkit.common.sdkinternal.g_2.a();
		manager.getClass();
		ModelInitCallable initTask = new ModelInitCallable(manager, 0);
		taskExecutor.getClass();
		com.google.mlkit.common.sdkinternal.g_2.b(initTask);
		l_2 modules = OPTIONAL_MODULES;
		// Module names absent from the map skip this call entirely.
		if (modules.containsKey(moduleName)) {
			J1.f_2.d(context, (String) modules.get(moduleName), false);
		}

	}

}
