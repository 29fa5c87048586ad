/*
 * A single mutable boolean, false until its holder first stores an answer in lastResult.
 */
package app.json.stream;

// Stands for kotlinx-serialization's internal.JsonElementMarker, whose isUnmarkedNull has a private
// setter: the receiver of PropertyPredicate (its readIfAbsent reference) keeps the last answer here.
public final class PropertyFilter {
    public boolean lastResult;
}
