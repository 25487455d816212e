package app.util;

import java.util.List;

/**
 * Null-safe helpers for lists: a null list counts as empty and has no first element.
 */
public class ListUtil {

    public static boolean isEmpty(List listData) {
        return listData == null || listData.isEmpty();
    }

    /**
     * Returns null for a null or empty list.
     */
    public static <T> T getFirst(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }
}
