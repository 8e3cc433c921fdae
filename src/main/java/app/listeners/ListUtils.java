/*
 * Appends the element of list at index to data; an index out of range throws.
 */
package app.listeners;

import java.util.ArrayList;

public final class ListUtils {
    public static void addItemAt(ArrayList list, int index, ArrayList data) {
        data.add(list.get(index));
    }
}
