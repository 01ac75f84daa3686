/*
 * Wraps work in a Runnable whose run calls the subclass's execute and catches every Throwable. The
 * error is logged under the task's name, with a message formatted from its description, instead of
 * propagating to the executing thread.
 */
package app.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.util.Logger;
import app.util.StringUtils;

public abstract class LoggedTask implements Runnable {
    public String name;
    public String description;
    public boolean quiet;

    public LoggedTask(String tag, String desc) {
        this(tag, desc, false);
    }

    public LoggedTask(String tag, String desc, boolean quiet) {
        this.name = StringUtils.nullToEmpty(tag);
        this.description = StringUtils.nullToEmpty(desc);
        this.quiet = quiet;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            this.execute();
        } catch (Throwable throwable) {
            String s = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 47), this.description);
            Logger.errorWithThrowable(this.name, s, throwable);
        }

    }
}
