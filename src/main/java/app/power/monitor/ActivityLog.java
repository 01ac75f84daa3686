/*
 * Counts integers into a JSON array at a movable cursor; reset swaps in a new array and sets the
 * cursor back to 0.
 */
package app.power.monitor;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityLog {
    public JSONArray records;
    public int index;

    public ActivityLog() {
        this.records = new JSONArray();
        this.index = 0;
    }

    public ActivityLog(BatteryCheckTask task) {
        this();
    }

    public JSONArray getRecords() {
        return this.records;
    }

    public void reset() {
        this.records = new JSONArray();
        this.index = 0;
    }

    public void increment() {
        this.index++;
    }

    public void accumulate(int n) throws JSONException {
        // optInt returns 0 for an unset slot, so a new index starts counting from zero.
        int optInt = this.records.optInt(this.index);
        this.records.put(this.index, optInt + n);
    }
}
