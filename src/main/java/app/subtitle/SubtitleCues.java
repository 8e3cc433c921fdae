/*
 * Holds subtitle event times and their cues in one of two layouts, fixed in kind by the
 * constructor. In the list layout each event time has a list of cues; in the array layout the
 * arrays are parallel, with one cue per time. Each overridden method switches on kind and casts
 * both fields to match, so the fields must stay in that layout.
 */
package app.subtitle;

import java.util.Collections;
import java.util.List;

import n5.d0_2;

public final class SubtitleCues implements a5.d_2 {

    /**
     * Element i of cues goes with element i of eventTimesUs.
     */
    public final Object cues;
    public final Object eventTimesUs;
    // 0: cues and event times are lists, 1: they are arrays.
    public final int kind;

    public SubtitleCues(List cues, List eventTimesUs) {
        this.kind = 0;
        this.cues = cues;
        this.eventTimesUs = eventTimesUs;
    }

    @Override
    public int a(long timeUs) {
        switch (this.kind) {
            case 0:
                int compare;
                int size;
                List list = (List<Long>) this.eventTimesUs;
                Long boxedTimeUs = timeUs;
                // Returns the index of the first event time strictly after timeUs, or -1 if none.
                // With times [0, 100, 100, 200] and timeUs 100, the search lands on one of the
                // 100s and the loop moves on to 3. With timeUs 250 the search returns -5, giving
                // 4, which equals the size, so the result is -1. The list must be sorted
                // ascending.
                int binarySearch = Collections.binarySearch(list, boxedTimeUs);
                if (binarySearch < 0) {
                    // For a miss, xor with -1 turns -(insertion point) - 1 back into the insertion
                    // point; -2 becomes 1.
                    compare = binarySearch ^ (-1);
                } else {
                    // Skip past all entries equal to the searched time.
                    size = list.size();
                    // The loop is needed because binarySearch may land on any of several equal
                    // entries.
                    compare = binarySearch + 1;
                    while (compare < size && ((Comparable) list.get(compare)).compareTo(boxedTimeUs) == 0) {
                        compare++;
                    }
                }
                return compare < ((List<Long>) this.eventTimesUs).size() ? compare : -1;
            default:
                int index = d0_2.b((long[]) this.eventTimesUs, timeUs, false, false);
                return index < ((long[]) this.eventTimesUs).length ? index : -1;
        }
    }

    @Override
    public long b(int i) {
        switch (this.kind) {
            case 0:
                n5.a_2.a(i >= 0);
                n5.a_2.a(i < ((List<Long>) this.eventTimesUs).size());
                return ((List<Long>) this.eventTimesUs).get(i);
            default:
                n5.a_2.a(i >= 0);
                n5.a_2.a(i < ((long[]) this.eventTimesUs).length);
                return ((long[]) this.eventTimesUs)[i];
        }
    }

    @Override
    public List<a5.a_2> c(long timeUs) {
        switch (this.kind) {
            case 0:
                int listIndex = d0_2.c((List<Long>) this.eventTimesUs, timeUs, true, false);
                // A result of -1 from d0_2.c gives no cues.
                if (listIndex == -1) {
                    return Collections.emptyList();
                } else {
                    return (List<a5.a_2>) ((List) this.cues).get(listIndex);
                }
            default:
                int arrayIndex = d0_2.f((long[]) this.eventTimesUs, timeUs, true, false);
                if (arrayIndex == -1) {
                    return Collections.emptyList();
                }
                a5.a_2 cue = ((a5.a_2[]) this.cues)[arrayIndex];
                // A cue equal to a5.a_2.r yields an empty list rather than that cue.
                if (cue == a5.a_2.r) {
                    return Collections.emptyList();
                }
                return Collections.singletonList(cue);
        }
    }

    @Override
    public int d() {
        switch (this.kind) {
            case 0:
                return ((List<Long>) this.eventTimesUs).size();
            default:
                return ((long[]) this.eventTimesUs).length;
        }
    }

    public SubtitleCues(a5.a_2[] cues, long[] eventTimesUs) {
        this.kind = 1;
        this.cues = cues;
        this.eventTimesUs = eventTimesUs;
    }
}
