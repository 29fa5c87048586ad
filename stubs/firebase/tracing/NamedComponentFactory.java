package firebase.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

// Stands for Firebase common's ComponentMonitor lambda (Firebase common is not served) that wraps a named
// component's factory; in the build it is R8-merged with other libraries' lambdas, and kind 8 picks this
// one. It creates the instance through the component's own factory (the trace around it is left out).
public final class NamedComponentFactory implements ComponentFactory {
    public final String name;
    public final int kind;
    public final Component component;

    public NamedComponentFactory(String name, int kind, Component component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        return this.component.getFactory().create(container);
    }
}
