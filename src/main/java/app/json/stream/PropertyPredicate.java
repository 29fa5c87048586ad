/*
 * Acts as a two-argument function reference that takes a SerialDescriptor and an element index. It
 * yields true only when that element is not optional and its descriptor is nullable. Before
 * returning, it also stores the result in the receiver PropertyFilter's lastResult.
 */
package app.json.stream;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

public final class PropertyPredicate extends FunctionReference implements Function2 {
    public PropertyPredicate(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SerialDescriptor node = (SerialDescriptor) obj;
        int index = ((Number) obj2).intValue();
        PropertyFilter filter = (PropertyFilter) this.receiver;
        boolean result;
        if (!node.isElementOptional(index) && node.getElementDescriptor(index).isNullable()) {
            result = true;
        } else {
            result = false;
        }
        filter.lastResult = result;
        return result;
    }
}
