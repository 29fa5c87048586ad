/*
 * Has a single method, so one implementation of checkRtl, a lambda included, satisfies it.
 */
package text;

// Stands for androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm, a private
// interface of the library: checkRtl over a sequence from an offset, answering 0 (RTL), 1 (LTR) or
// 2 (unknown).
public interface TextDirectionAlgorithm {
    int checkRtl(int offset, CharSequence input);
}
