/*
 * Provides string helpers in d_2's companion: null-aware equality, last index, substring and
 * character search, region comparison, and replace-all. Replacement calls q to find each match. q
 * hands case-insensitive or non-String searches to r, and r compares regions through t for Strings
 * or character by character otherwise. Every search returns -1 when nothing matches.
 */
package e8


public open class d_2 : c_2() {
    public companion object {

        @JvmStatic
        public fun o(str1: String?, str2: String?, ignoreCase: Boolean): Boolean {
            // Two nulls are equal, and a null never equals a non-null. For example, o("Ab", "aB",
            // true) is true, while o("Ab", "aB", false) is false.
            if (str1 == null) {
                return str2 == null
            }
            return if (!ignoreCase) str1 == str2 else (str1 as java.lang.String).equalsIgnoreCase(str2)
        }

        @JvmStatic
        public fun p(value: CharSequence): Int {
            // An empty value gives -1, which serves as an empty range end.
            return value.length - 1
        }

        @JvmStatic
        public fun q(value: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean): Int {
            // Only a case-sensitive search in a String goes to String.indexOf; everything else
            // scans forward with r up to value.length.
            return if (ignoreCase || value !is String)
                r(value, other, startIndex, value.length, ignoreCase, false)
            else
                (value as java.lang.String).indexOf(other, startIndex)
        }

        @JvmStatic
        public fun r(value: CharSequence, other: CharSequence, startIndex: Int, endIndex: Int, ignoreCase: Boolean, last: Boolean): Int {
            // Forward ranges clamp start to at least 0 and end to at most length. Backward ranges
            // run from start, capped at the last index, down to end, raised to at least 0.
            val indices: IntProgression = if (!last)
                IntRange(startIndex.coerceAtLeast(0), endIndex.coerceAtMost(value.length))
            else
                IntProgression.fromClosedRange(startIndex.coerceAtMost(p(value)), endIndex.coerceAtLeast(0), -1)

            if (value is String && other is String) {
                val indices_c = indices
                var index = indices_c.first
                val last = indices_c.last
                val step = indices_c.step

                if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                    while (true) {
                        // t takes other as receiver, so this checks whether other appears at index
                        // in value. For example, r("abcabc", "bc", 0, 6, false, false) returns 1.
                        // With last = true, start 5 and end 0, it returns 4, because index 5 fails
                        // by running past the end.
                        if (t(other, 0, value, index, other.length, ignoreCase))
                            return index

                        if (index == last) break
                        index += step
                    }
                }
            } else {
                val indices_c = indices
                var index = indices_c.first
                val last = indices_c.last
                val step = indices_c.step

                if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                    while (true) {
                        // compare other with the region of value starting at index
                        val length = other.length
                        var matches = false
                        // The region must lie fully inside value; otherwise matches stays false
                        // and the scan moves on.
                        if (index >= 0 && other.length - length >= 0 && index <= value.length - length) {
                            matches = true
                            for (i in 0 until length) {
                                if (!other[i].equals(value[index + i], ignoreCase)) {
                                    matches = false
                                    break
                                }
                            }
                        }
                        if (matches)
                            return index

                        if (index == last) break
                        index += step
                    }
                }
            }
            return -1
        }

        @JvmStatic
        public fun s(value: CharSequence, char: Char, startIndex: Int, ignoreCase: Boolean, mask: Int): Int {
            // bits 2 and 4 of mask select the default start index and case sensitivity
            var index = if ((mask and 2) != 0) 0 else startIndex
            val ignore = if ((mask and 4) != 0) false else ignoreCase
            if (!ignore && value is String) {
                // A case-sensitive search in a plain String uses String.indexOf, which treats a
                // negative start as 0. Every other case takes the manual scan below.
                return (value as java.lang.String).indexOf(char.code, index)
            }
            val chars = charArrayOf(char)
            if (!ignore && value is String) {
                val single = chars.single()
                return (value as java.lang.String).indexOf(single.code, index)
            }
            if (index < 0) {
                index = 0
            }
            val lastIndex = p(value)
            // For an empty value lastIndex is -1, so the loop is skipped and -1 is returned. For
            // example, s("abA", 'a', 1, true, 0) returns 2.
            if (index <= lastIndex) {
                while (true) {
                    val charAtIndex = value[index]
                    if (chars.any { it.equals(charAtIndex, ignore) })
                        return index

                    if (index == lastIndex) break
                    index++
                }
            }
            return -1
        }

        /**
         * Delegates to Java regionMatches, which returns false instead of throwing when either
         * region would run past the end of its string.
         */
        @JvmStatic
        public fun t(value: String, thisOffset: Int, other: String, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
            if (!ignoreCase)
                (value as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
            else
                (value as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)

        @JvmStatic
        public fun u(value: String, oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int): String {
            // bit 4 of mask selects the default case sensitivity
            val ignore = if ((mask and 4) != 0) false else ignoreCase
            var occurrenceIndex = q(value, oldValue, 0, ignore)
            if (occurrenceIndex < 0) {
                return value
            }
            val oldValueLength = oldValue.length
            // An empty oldValue would match at the same index forever, so the search advances at
            // least one character. For example, u("ab", "", "-", false, 0) gives "-a-b-".
            val searchStep = oldValueLength.coerceAtLeast(1)
            val newLengthHint = value.length - oldValueLength + newValue.length
            // A negative hint means the Int length overflowed, so an error is thrown before
            // allocating.
            if (newLengthHint < 0) {
                throw OutOfMemoryError()
            }
            val builder = StringBuilder(newLengthHint)
            var i = 0
            do {
                builder.append(value, i, occurrenceIndex).append(newValue)
                i = occurrenceIndex + oldValueLength
                if (occurrenceIndex >= value.length) break
                // Each new search starts past the current match, so matches never overlap. For
                // example, u("a b c", " ", "%20", false, 0) appends "a%20", then "b%20", then the
                // tail "c".
                occurrenceIndex = q(value, oldValue, occurrenceIndex + searchStep, ignore)
            } while (occurrenceIndex > 0)
            return builder.append(value, i, value.length).toString()
        }
    }
}
