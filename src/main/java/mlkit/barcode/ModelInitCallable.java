package mlkit.barcode;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import java.util.concurrent.Callable;

/**
 * Submitted to an executor to run the manager's getMlSdkInstanceId(); type 0 and every other type make the same
 * call.
 */
public final class ModelInitCallable implements Callable {
	public final SharedPrefManager manager;
	public final int type;

	public ModelInitCallable(SharedPrefManager manager, int type) {
		this.type = type;
		this.manager = manager;
	}

	@Override
	public final Object call() {
		switch (this.type) {
			case 0:
				return this.manager.getMlSdkInstanceId();
			default:
				return this.manager.getMlSdkInstanceId();
		}
	}
}
