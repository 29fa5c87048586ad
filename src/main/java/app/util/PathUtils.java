/*
 * Parses path-data strings into PathNode arrays and copies them, and runs coroutine blocks
 * undispatched. parsePathData cuts the string at each command letter and parses each segment's
 * numbers. copyFloats trims the number buffer to the count actually parsed, and the command and
 * numbers become one PathNode. startUndispatchedOrReturn invokes a block directly and completes
 * the ScopeCoroutine with its result. It then returns the value, rethrows the failure through
 * sneakyThrow or returns COROUTINE_SUSPENDED.
 */
package app.util;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import helpers.OutlinedCalls;
import pathdata.PathNode;

public abstract class PathUtils {
    /**
     * Returns a new array of newLength holding source's leading elements, truncated or padded with
     * 0.0f. Example: {1,2,3} with 2 gives {1,2}, and with 5 gives {1,2,3,0,0}.
     */
    public static float[] copyFloats(float[] source, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length >= 0) {
            int min = Math.min(newLength, length);
            float[] result = new float[newLength];
            System.arraycopy(source, 0, result, 0, min);
            return result;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Trace for "M10,20L30-40z": segments "M10,20" and "L30-40" give M[10,20] and L[30,-40]. The
     * loop then stops with start on the final 'z', which the tail check adds with no numbers.
     */
    public static PathNode[] parsePathData(String pathData) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end;
        // end begins one past start, and the outer increment steps past the letter just found, so
        // a segment's own command letter is never taken as the next boundary.
        for (end = 1; end < pathData.length(); end++) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // (ch - 'Z') * (ch - 'A') <= 0 holds exactly when ch lies between 'A' and 'Z'
                // inclusive, and the second test does the same for lowercase.
                if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0)
                        && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            // A segment that is only whitespace trims to empty and is skipped.
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] floats;
                // Close-path commands take no numbers, so their text after the letter is not
                // parsed.
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // Sized to the segment length, an upper bound on the count, since every
                        // number takes at least one character.
                        float[] values = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        // Starts at 1 to skip the command letter.
                        int pos = 1;
                        while (pos < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean startsNextNumber = false;
                            int numberEnd;
                            // Scans one number. A comma or space ends it and is consumed, while a
                            // minus or a second dot ends it and is kept as the start of the next.
                            // Example: "1e-5" stays whole because the '-' follows 'e', while
                            // ".5.5" gives 0.5 and 0.5.
                            for (numberEnd = pos; numberEnd < segment.length(); numberEnd++) {
                                char current = segment.charAt(numberEnd);
                                if (current != ' ') {
                                    if (current != 'E' && current != 'e') {
                                        switch (current) {
                                            case ',':
                                                afterExponent = false;
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // a minus sign not following an exponent starts a new number
                                                if (numberEnd != pos && !afterExponent) {
                                                    endOfNumber = true;
                                                    startsNextNumber = true;
                                                }
                                                afterExponent = false;
                                                break;
                                            case '.':
                                                // a second dot starts a new number
                                                if (!seenDot) {
                                                    seenDot = true;
                                                } else {
                                                    endOfNumber = true;
                                                    startsNextNumber = true;
                                                }
                                                afterExponent = false;
                                                break;
                                            default:
                                                afterExponent = false;
                                                break;
                                        }
                                    } else {
                                        afterExponent = true;
                                    }
                                } else {
                                    afterExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // An empty span between adjacent separators, as in "1, 2", adds
                            // nothing.
                            if (pos < numberEnd) {
                                values[count] = Float.parseFloat(segment.substring(pos, numberEnd));
                                count++;
                            }
                            // When the terminator begins the next number it must not be skipped,
                            // so pos stays on it.
                            if (startsNextNumber) {
                                pos = numberEnd;
                            } else {
                                pos = numberEnd + 1;
                            }
                        }
                        floats = copyFloats(values, count);
                    } catch (NumberFormatException e) {
                        // A malformed number surfaces as an unchecked exception naming the
                        // segment, with the NumberFormatException as its cause.
                        throw new RuntimeException(OutlinedCalls.concat("error in parsing \"", segment, "\""), e);
                    }
                } else {
                    floats = new float[0];
                }
                char command = segment.charAt(0);
                arrayList.add(new PathNode(command, floats));
            }
            start = end;
        }
        // The loop exits once end reaches the length, so a command letter standing last, such as a
        // closing 'z', never became a segment and is added here. When the last segment ran to the
        // end, start equals the length and nothing is added.
        if (end - start == 1 && start < pathData.length()) {
            arrayList.add(new PathNode(pathData.charAt(start), new float[0]));
        }
        return (PathNode[]) arrayList.toArray(new PathNode[0]);
    }

    /**
     * Builds each element through PathNode's copy constructor, so the result holds new node
     * objects, not the input's.
     */
    public static PathNode[] copyPathNodes(PathNode[] pathNodes) {
        PathNode[] copies = new PathNode[pathNodes.length];
        for (int i = 0; i < pathNodes.length; i++) {
            copies[i] = new PathNode(pathNodes[i]);
        }
        return copies;
    }

    /**
     * Runs block at once on the calling thread. Only a non-suspended result is handed to
     * coroutine.resume.
     */
    public static final Object startUndispatchedOrReturn(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = block.invoke(receiver, coroutine);
        } catch (Throwable exception) {
            // A thrown exception becomes a CompletedExceptionally value so it takes the same resume path as a
            // normal result.
            result = new CompletedExceptionally(exception, false);
        }
        // A suspended block has not finished and completes later through the coroutine passed as
        // its continuation, so the marker goes back to the caller.
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (result != coroutineSuspended) {
            Object resume = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
            // The coroutine still waits on child jobs, so its final value is not ready and the
            // caller sees a suspension.
            if (resume == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                return coroutineSuspended;
            }
            if (resume instanceof CompletedExceptionally) {
                // A failed final state is rethrown unchecked, including the CompletedExceptionally
                // built from a throw above.
                throw sneakyThrow(((CompletedExceptionally) resume).cause);
            }
            // unboxState turns the completed state into the plain value returned to the caller.
            return JobSupportKt.unboxState(resume);
        }
        return coroutineSuspended;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable passes through. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) where the compiler needs the
        // statement to end.
        throw (T) thrown;
    }
}
