package flows;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Stands for an unidentified R8-merged FlowCollector of a flow operator (the copy in app.telemetry.CompatAdapter
// wraps a collector in kind 1 of it): only named, its step is unknown.
public final class OperatorCollector implements FlowCollector {
    public final int kind;
    public final FlowCollector collector;

    public OperatorCollector(int kind, FlowCollector collector) {
        this.kind = kind;
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        throw new UnsupportedOperationException("unidentified flow operator");
    }
}
