package app.telemetry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

// Stands for an R8-merged lambda class of Firebase components (the merged class holds other libraries'
// lambdas too); kind 8 is ComponentMonitor's wrapper of a named component's factory, which creates the
// instance through the component's own factory (the Firebase trace around it is Firebase common's, not served).
public final class d_2 implements ComponentFactory {
    public final String name;
    public final int kind;
    public final Component component;

    public d_2(String name, int kind, Component component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        return this.component.getFactory().create(container);
    }
}
