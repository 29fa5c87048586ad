package mlkit.barcode;

import java.util.concurrent.Callable;

/**
 * Submitted to an executor to run the manager's a(); type 0 and every other type make the same
 * call.
 */
public final class ModelInitCallable implements Callable {
	public final com.google.mlkit.common.sdkinternal.m_2 manager;
	public final int type;

	public ModelInitCallable(com.google.mlkit.common.sdkinternal.m_2 manager, int type) {
		this.type = type;
		this.manager = manager;
	}

	@Override
	public final Object call() {
		switch (this.type) {
			case 0:
				return this.manager.a();
			default:
				return this.manager.a();
		}
	}
}
