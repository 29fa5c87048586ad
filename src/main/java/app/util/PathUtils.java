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
     * Truncates or zero-pads to newLength, so {1,2,3} with 2 gives {1,2} and {1,2} with 4 gives
     * {1,2,0,0}. A negative length throws.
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
     * Splits the string at command letters and turns each segment into one PathNode. For example,
     * "M10-5.5.5" gives M with [10, -5.5, 0.5]. An empty string gives an empty array.
     */
    public static PathNode[] parsePathData(String str) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end;
        for (end = 1; end < str.length(); end++) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < str.length(); end++) {
                char charAt = str.charAt(end);
                // The product is at most zero only when the char lies between 'A' and 'Z', or
                // between 'a' and 'z'.
                if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0)
                        && charAt != 'e' && charAt != 'E') {
                    break;
                }
            }
            String trim = str.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] floats;
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // A segment cannot hold more numbers than characters, so its length is a
                        // safe upper bound for the count.
                        float[] values = new float[trim.length()];
                        int length = trim.length();
                        int count = 0;
                        // Numbers start after the command letter at index 0.
                        int pos = 1;
                        while (pos < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean startsNextNumber = false;
                            int numberEnd;
                            for (numberEnd = pos; numberEnd < trim.length(); numberEnd++) {
                                char current = trim.charAt(numberEnd);
                                if (current != ' ') {
                                    if (current != 'E' && current != 'e') {
                                        switch (current) {
                                            case ',':
                                                // Spaces and commas end a number and are consumed. A
                                                // sign or a second dot also ends it, but is kept as
                                                // the first char of the next number.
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
                                        // Marks the next '-' as an exponent sign, so "1e-3" stays
                                        // one number.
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
                            // Separators that follow one another produce no empty entries.
                            if (pos < numberEnd) {
                                values[count] = Float.parseFloat(trim.substring(pos, numberEnd));
                                count++;
                            }
                            if (startsNextNumber) {
                                pos = numberEnd;
                            } else {
                                pos = numberEnd + 1;
                            }
                        }
                        floats = copyFloats(values, count);
                    } catch (NumberFormatException e) {
                        // Reports the whole failing segment, with the parse error as the cause.
                        throw new RuntimeException(OutlinedCalls.concat("error in parsing \"", trim, "\""), e);
                    }
                } else {
                    // A close command takes no arguments, so its text is not parsed.
                    floats = new float[0];
                }
                char command = trim.charAt(0);
                arrayList.add(new PathNode(command, floats));
            }
            start = end;
        }
        // A command letter in the last position is never reached by the loop body, so it is added
        // here with no numbers. This also covers a one-letter string such as "Z".
        if (end - start == 1 && start < str.length()) {
            arrayList.add(new PathNode(str.charAt(start), new float[0]));
        }
        return (PathNode[]) arrayList.toArray(new PathNode[0]);
    }

    /**
     * Each node goes through the PathNode copy constructor, so the returned array holds none of
     * the input's node instances.
     */
    public static PathNode[] copyPathNodes(PathNode[] pathNodes) {
        PathNode[] copies = new PathNode[pathNodes.length];
        for (int i = 0; i < pathNodes.length; i++) {
            copies[i] = new PathNode(pathNodes[i]);
        }
        return copies;
    }

    /**
     * Runs function2 at once on the calling thread. Only a non-suspended result is handed to
     * continuationJob.resume.
     */
    public static final Object startUndispatchedOrReturn(ScopeCoroutine continuationJob, ScopeCoroutine receiver, Function2 function2) {
        Object obj;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
            obj = function2.invoke(receiver, continuationJob);
        } catch (Throwable th) {
            // A thrown exception becomes a CompletedExceptionally value so it takes the same resume path as a
            // normal result.
            obj = new CompletedExceptionally(th, false);
        }
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (obj != coroutineSuspended) {
            Object resume = continuationJob.makeCompletingOnce$kotlinx_coroutines_core(obj);
            if (resume == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                return coroutineSuspended;
            }
            if (resume instanceof CompletedExceptionally) {
                // The throwable stored in the resumed value is rethrown unchanged, without a
                // checked declaration.
                throw sneakyThrow(((CompletedExceptionally) resume).cause);
            }
            return JobSupportKt.unboxState(resume);
        }
        return coroutineSuspended;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
