package mlkit.barcode;

import kotlin.ranges.IntRange;

import app.util.h;

public abstract class CharMatcher {
	public static ModuleComponentFactory factory;

	/**
	 * Accepts radix 2 through 36 inclusive. Anything else throws, and the message includes the
	 * valid range.
	 */
	public static void checkRadix(int i) {
		if (2 <= i && i < 37) {
			return;
		} else {
			IntRange range;
			range = new IntRange(2, 36);
			throw new IllegalArgumentException(new StringBuilder("radix ").append(i).append(" was not in valid range ").append(range).toString());
		}
	}

	/**
	 * When flag is false, only identical chars match. Both upper- and lower-case forms are
	 * compared because some letters only agree after the second mapping.
	 */
	public static final boolean equalsIgnoreCase(char c, char c1, boolean flag) {
		boolean flag1 = true;
		if (c != c1) {
			if (!flag) {
				return false;
			}
			char c2 = Character.toUpperCase(c);
			char c3 = Character.toUpperCase(c1);
			if (c2 == c3 || Character.toLowerCase(c2) == Character.toLowerCase(c3)) {
				return true;
			} else {
				return false;
			}
		}
		return flag1;
	}

	/**
	 * True for either test, so no-break spaces count as space too.
	 */
	public static final boolean isSpace(char c) {
		boolean flag;
		if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Returns the first index at or after i whose char matches, or -1 when none does.
	 */
	public int indexOfMatch(int i, CharSequence sequence) {
		int length = sequence.length();
		h.g(i, length);
		do {
			if (i >= length) {
				return -1;
			}
			if (matches(sequence.charAt(i))) {
				return i;
			}
			++i;
		} while (true);
	}

	public abstract boolean matches(char c);
}
