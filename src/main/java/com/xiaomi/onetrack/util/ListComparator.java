package com.xiaomi.onetrack.util;

import java.util.Comparator;

/** Natural string order, nulls first. */
class ListComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
