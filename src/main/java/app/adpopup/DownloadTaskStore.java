/*
 * Keeps a queue of AdPopupInfo tasks in a PrefsStore as one Gson JSON list plus a separate stored
 * count, next to a saved timestamp. saveTasks merges new tasks into the loaded list, optionally
 * dropping saved entries with the same ad id, sorts by createTime and writes both list and count.
 * removeTask deletes one match by ad id and rewrites both. isQueueEmpty reads only the count, and
 * removeTask checks it before loading the list, so the count must be kept in step with the list.
 * One PrefsStore is created lazily and shared through the static field.
 */
package app.adpopup;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.util.Logger;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadTaskStore {
    /**
     * Created on first use by getStore; being public and static, it is shared by every caller.
     */
    public static PrefsStore store;

    public static long getSavedTime() {
        return getStore().getLong(Base64DecryptUtils.decrypt(new byte[]{}, 103), 0L);
    }

    public static void setSavedTime(long timestamp) {
        getStore().putLong(HexDecryptUtils.decrypt(new byte[]{}, 201), timestamp);
    }

    /**
     * Null or empty input leaves storage untouched; when nothing is saved yet, the caller's own
     * list is sorted in place and stored.
     */
    public static void saveTasks(List<AdPopupInfo> tasks, boolean removeDup) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }

        List<AdPopupInfo> savedTasks = loadTasks();
        if (savedTasks != null) {
            if (removeDup) {
                // 去重
                List<AdPopupInfo> dups = new ArrayList<>();
                for (AdPopupInfo task : tasks) {
                    // Matching is by ad id only, so a new task replaces the saved one with that
                    // id: saved ids [1,2] plus new [2,3] become [1,3,2(new)] before sorting.
                    int index = indexOfTask(savedTasks, task);
                    if (index != -1) {
                        dups.add(savedTasks.get(index));
                    }
                }
                // Removal happens after the scan so indexOfTask keeps working on an unchanged
                // list.
                savedTasks.removeAll(dups);
            }

            // 补充新任务
            savedTasks.addAll(tasks);
        } else {
            savedTasks = tasks;
        }

        // Ascending createTime puts the oldest task first, which getFirstTask returns;
        // Collections.sort is stable, so equal times keep saved-then-new order.
        Collections.sort(savedTasks, new Comparator<AdPopupInfo>() {
            @Override
            public int compare(AdPopupInfo o1, AdPopupInfo o2) {
                if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                }
                return o1.getCreateTime() < o2.getCreateTime() ? -1 : 1;
            }
        });

        // 写入存储
        getStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 144), GsonHolder.b().toJson(savedTasks));

        // 重新计算数量
        getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 82), savedTasks.size());
    }

    public static void removeTask(AdPopupInfo task) {
        if (isQueueEmpty()) {
            return;
        }

        List<AdPopupInfo> savedTasks = loadTasks();
        if (savedTasks == null || savedTasks.isEmpty()) {
            // 存储的任务已被清除,但是计数器还未被清零
            getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 35), 0);
            return;
        }

        // Only the first entry with a matching ad id is removed.
        int index = indexOfTask(savedTasks, task);
        if (index == -1) {
            return;
        }

        savedTasks.remove(index);
        // 重新写进去
        getStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 181), GsonHolder.b().toJson(savedTasks));

        // 重新计算数量
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 196), savedTasks.size());
    }

    /**
     * Linear scan comparing ad ids with ==, skipping null entries; task must be non-null, and -1
     * means no match.
     */
    public static int indexOfTask(List<AdPopupInfo> tasks, AdPopupInfo task) {
        for (int i = 0; i < tasks.size(); i++) {
            AdPopupInfo saved = tasks.get(i);
            if (saved != null && saved.getAdId() == task.getAdId()) {
                return i;
            }
        }
        return -1;
    }

    public static void clearTasks() {
        getStore().clear();
    }

    /**
     * After saveTasks sorts, the first non-null entry has the earliest createTime; null when
     * nothing is stored or every entry is null.
     */
    public static AdPopupInfo getFirstTask() {
        List<AdPopupInfo> tasks = loadTasks();
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }

        int index = -1;
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i) != null) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return null;
        }

        return tasks.get(index);
    }

    /**
     * Gives null, not an empty list, when nothing is stored or parsing throws; the error is only
     * logged, so corrupt JSON reads as no tasks.
     */
    public static List<AdPopupInfo> loadTasks() {
        List<AdPopupInfo> tasks = null;
        String json = getStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 74), null);
        if (!TextUtils.isEmpty(json)) {
            try {
                tasks = GsonHolder.b().fromJson(json, new TypeToken<List<AdPopupInfo>>() {}.getType());
            } catch (Exception e) {
                String errMsg = e.getMessage();
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 174), errMsg);
            }
        }
        return tasks;
    }

    public static PrefsStore getStore() {
        if (store == null) {
            store = new PrefsStore(HexDecryptUtils.decrypt(new byte[]{}, 129));
        }
        return store;
    }

    /**
     * Reflects only the stored count, so it can disagree with loadTasks until removeTask resets
     * the count.
     */
    public static boolean isQueueEmpty() {
        return getTaskCount() == 0;
    }

    public static int getTaskCount() {
        return getStore().getInt(HexDecryptUtils.decrypt(new byte[]{}, 72), 0);
    }

}
