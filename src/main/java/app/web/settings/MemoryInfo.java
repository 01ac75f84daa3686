/*
 * Reads /proc/meminfo to find total RAM in megabytes and caches the result in a static field. The
 * cache only holds once a positive value is found, so failure leaves 0 and the next call rereads
 * the file.
 */
package app.web.settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryInfo {

    /**
     * Cached total in MB, where 0 means not yet known or not found.
     */
    public static int totalMemory;

    /**
     * Returns the total memory in MB as read from the first "MemTotal:" line,
     * caching it once a positive value has been found.
     */
    public static int getTotalMemory() {
        if (totalMemory > 0) {
            return totalMemory;
        }

        String path = "/proc/meminfo";
        String content = null;
        int total = 0;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path), 8 * 1024);
            String line = null;
            while ((line = br.readLine()) != null) {
                // begin is where the label starts and end is its length, so begin + end points
                // just past the colon.
                int begin = line.indexOf("MemTotal:");
                int end = "MemTotal:".length();
                if (-1 != begin) {
                    content = line.substring(begin + end).trim();
                    // The number must be followed by a unit starting with k; a line without one
                    // leaves total at 0 but still ends the search.
                    if (content != null && content.length() != 0 && content.contains("k")) {
                        int index = content.indexOf("k");
                        content = content.substring(0, index).trim();
                        // Example: "MemTotal:  3882456 kB" gives "3882456", and integer division
                        // by 1024 yields 3791 MB, rounded down.
                        total = Integer.parseInt(content) / 1024;
                    }
                    // Only the first MemTotal line is used, whether or not it parsed.
                    break;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers NumberFormatException from parseInt, so a bad number
            // leaves total at 0 and does not reach the caller.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Even 0 is stored here, and the early-return check treats 0 as not cached.
        totalMemory = total;
        return total;
    }
}
