/*
 * Static character helpers (radix bounds, case-insensitive char equality, a broad space test)
 * alongside an abstract matcher whose indexOfMatch scans a sequence with the subclass's
 * matches(char).
 */
package mlkit.barcode;

import kotlin.ranges.IntRange;

import com.google.common.base.Preconditions;

public abstract class CharMatcher {
	public static ModuleComponentFactory factory;

	public static void checkRadix(int radix) {
		// Accepts 2 through 36 inclusive; radix 37 throws with the message "radix 37 was not in
		// valid range 2..36".
		if (2 <= radix && radix < 37) {
			return;
		} else {
			IntRange range;
			range = new IntRange(2, 36);
			throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append(range).toString());
		}
	}

	public static final boolean equalsIgnoreCase(char thisChar, char other, boolean ignoreCase) {
		boolean equal = true;
		if (thisChar != other) {
			if (!ignoreCase) {
				return false;
			}
			char thisUpper = Character.toUpperCase(thisChar);
			char otherUpper = Character.toUpperCase(other);
			// Comparing the lowercase of each uppercase form also matches chars whose uppercase
			// forms differ but whose lowercase forms agree.
			if (thisUpper == otherUpper || Character.toLowerCase(thisUpper) == Character.toLowerCase(otherUpper)) {
				return true;
			} else {
				return false;
			}
		}
		return equal;
	}

	public static final boolean isSpace(char c) {
		boolean space;
		// True if either test holds, so U+00A0, which is a space char but not Java whitespace,
		// counts as a space.
		if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
			space = false;
		} else {
			space = true;
		}
		return space;
	}

	/**
	 * Returns the first index at or after start whose char matches, or -1 when none does.
	 */
	public int indexOfMatch(int start, CharSequence sequence) {
		int length = sequence.length();
		// A start equal to length is allowed and returns -1; a negative start or one past length
		// throws IndexOutOfBoundsException.
		Preconditions.checkPositionIndex(start, length);
		do {
			if (start >= length) {
				return -1;
			}
			if (matches(sequence.charAt(start))) {
				return start;
			}
			++start;
		} while (true);
	}

	public abstract boolean matches(char c);
}
