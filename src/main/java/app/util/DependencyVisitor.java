package app.util;

import java.util.Set;

import scheduling.Dependency;

/**
 * Implementations define both how a Dependency's entries are gathered into the set and how they
 * are counted.
 */
public abstract class DependencyVisitor {
    public abstract void collectDependencies(Dependency dependency, Set set);

    public abstract int countDependencies(Dependency dependency);
}
