// Stand-in for the native log-upload library com.logreport.LogReporter (not in the project).
// Nothing is uploaded: reports are kept in REPORTS ("type:data").
package com.logreport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogReporter {
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    public static void report(int eventType, String data) { REPORTS.add(eventType + ":" + data); }
}
