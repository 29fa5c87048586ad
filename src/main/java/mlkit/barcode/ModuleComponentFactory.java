package mlkit.barcode;

import app.util.C4_2;
import app.util.E4_2;
import app.util.G4_2;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;

import java.util.ArrayList;

public final class ModuleComponentFactory extends com.google.mlkit.common.sdkinternal.e_2 {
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
				com.google.mlkit.common.sdkinternal.i sdkContext = com.google.mlkit.common.sdkinternal.i.c();
				Context appContext = com.google.mlkit.common.sdkinternal.i.c().b();
				ArrayList loggers = new ArrayList();
				// The transport runtime is set up for the app context only when options.b is true.
				if (options.b) {
					q2.e_2 logger = new q2.e_2(3);
					j1.a_2 destination = j1.a_2.e;
					// The context is passed to b() before a() is used on the runtime.
					TransportRuntime.b(appContext);
					TransportRuntime.a().c(destination);
					i1.b_2 encoding = new i1.b_2("json");
					j1.a_2.d.contains(encoding);
					loggers.add(logger);
				}

				Context context = sdkContext.b();
				// The manager is looked up by class from the same SDK context that supplies the
				// context.
				com.google.mlkit.common.sdkinternal.m_2 manager = (com.google.mlkit.common.sdkinternal.m_2) sdkContext.a(com.google.mlkit.common.sdkinternal.m_2.class);
				String moduleName = options.a;
				return new BarcodeModuleRegistrar(context, manager, moduleName);
			}
			default -> {
				C4_2 config = (C4_2) key;
				// Reading the field makes sure the class is initialized.
				Object holder = G4_2.j;
				com.google.mlkit.common.sdkinternal.i sdkContext = com.google.mlkit.common.sdkinternal.i.c();
				Context appContext = com.google.mlkit.common.sdkinternal.i.c().b();
				E4_2 e4_2 = new E4_2(appContext, config);
				Context context = sdkContext.b();
				com.google.mlkit.common.sdkinternal.m_2 manager = (com.google.mlkit.common.sdkinternal.m_2) sdkContext.a(com.google.mlkit.common.sdkinternal.m_2.class);
				String moduleName = config.a;
				return new G4_2(context, manager, e4_2, moduleName);
			}
		}
	}
}
