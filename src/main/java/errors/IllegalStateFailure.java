// R8's merged exception as app/biometric/DeferredAction (kind 4) throws it: id 5 is Kotlin's
// NoWhenBranchMatchedException (an enum ordinal no branch takes).
package errors;

import kotlin.NoWhenBranchMatchedException;

public final class IllegalStateFailure extends NoWhenBranchMatchedException {
    public IllegalStateFailure(int id) {
        // The id is accepted but not stored; every instance is a NoWhenBranchMatchedException with
        // no message.
        super();
    }
}
