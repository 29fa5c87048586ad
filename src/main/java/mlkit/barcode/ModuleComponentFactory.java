package mlkit.barcode;

import app.util.C4_2;
import app.util.E4_2;
import app.util.G4_2;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.ArrayList;

public final class ModuleComponentFactory extends LazyInstanceMap {
	public final int type;

	public ModuleComponentFactory(int type) {
		this.type = type;
	}

	@Override
	public final Object create(Object key) {
		// Type 0 expects an o_2 key and builds a BarcodeModuleRegistrar. Any other type expects a
		// C4_2 key and builds a G4_2. A key of the wrong class fails with ClassCastException.
		switch (this.type) {
			case 0 -> {
				o_2 options = (o_2) key;
				// Reading the field makes sure the registrar class is initialized.
				Object modules = BarcodeModuleRegistrar.OPTIONAL_MODULES;
				MlKitContext sdkContext = MlKitContext.getInstance();
				Context appContext = MlKitContext.getInstance().getApplicationContext();
				ArrayList loggers = new ArrayList();
				// The transport runtime is set up for the app context only when options.b is true.
				if (options.b) {
					q2.e_2 logger = new q2.e_2(3);
					CCTDestination destination = CCTDestination.INSTANCE;
					// The context is passed to b() before a() is used on the runtime.
					TransportRuntime.initialize(appContext);
					TransportRuntime.getInstance().newFactory(destination);
					Encoding encoding = Encoding.of("json");
					destination.getSupportedEncodings().contains(encoding);
					loggers.add(logger);
				}

				Context context = sdkContext.getApplicationContext();
				// The manager is looked up by class from the same SDK context that supplies the
				// context.
				SharedPrefManager manager = sdkContext.get(SharedPrefManager.class);
				String moduleName = options.a;
				return new BarcodeModuleRegistrar(context, manager, moduleName);
			}
			default -> {
				C4_2 config = (C4_2) key;
				// Reading the field makes sure the class is initialized.
				Object holder = G4_2.j;
				MlKitContext sdkContext = MlKitContext.getInstance();
				Context appContext = MlKitContext.getInstance().getApplicationContext();
				E4_2 e4_2 = new E4_2(appContext, config);
				Context context = sdkContext.getApplicationContext();
				SharedPrefManager manager = sdkContext.get(SharedPrefManager.class);
				String moduleName = config.a;
				return new G4_2(context, manager, e4_2, moduleName);
			}
		}
	}
}
