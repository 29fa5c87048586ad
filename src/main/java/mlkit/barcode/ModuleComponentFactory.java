package mlkit.barcode;

import mlkit.logging.ModuleLogTransport;
import mlkit.logging.ModuleLogger;
import mlkit.logging.ModuleLoggingOptions;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.ArrayList;

/**
 * ML Kit's lazy map of module loggers (library copies, R8-merged): one logger per logging options key.
 */
public final class ModuleComponentFactory extends LazyInstanceMap {
	public final int type;

	public ModuleComponentFactory(int type) {
		this.type = type;
	}

	@Override
	public final Object create(Object key) {
		// Type 0 expects a BarcodeLoggingOptions key and builds a BarcodeModuleRegistrar. Any other type expects a
		// ModuleLoggingOptions key and builds a ModuleLogger. A key of the wrong class fails with ClassCastException.
		switch (this.type) {
			case 0 -> {
				BarcodeLoggingOptions options = (BarcodeLoggingOptions) key;
				// Reading the field makes sure the logger class is initialized.
				Object modules = BarcodeModuleRegistrar.OPTIONAL_MODULES;
				MlKitContext sdkContext = MlKitContext.getInstance();
				Context appContext = MlKitContext.getInstance().getApplicationContext();
				ArrayList loggers = new ArrayList();
				// The transport runtime is set up for the app context only when options.firelogEnabled is true.
				if (options.firelogEnabled) {
					FirelogLogger logger = new FirelogLogger(3);
					CCTDestination destination = CCTDestination.INSTANCE;
					// The context is passed to initialize() before getInstance() is used on the runtime.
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
				String moduleName = options.libraryName;
				return new BarcodeModuleRegistrar(context, manager, moduleName);
			}
			default -> {
				ModuleLoggingOptions config = (ModuleLoggingOptions) key;
				// Reading the field makes sure the class is initialized.
				Object holder = ModuleLogger.OPTIONAL_MODULES;
				MlKitContext sdkContext = MlKitContext.getInstance();
				Context appContext = MlKitContext.getInstance().getApplicationContext();
				ModuleLogTransport transport = new ModuleLogTransport(appContext, config);
				Context context = sdkContext.getApplicationContext();
				SharedPrefManager manager = sdkContext.get(SharedPrefManager.class);
				String moduleName = config.libraryName;
				return new ModuleLogger(context, manager, transport, moduleName);
			}
		}
	}
}
