package iII111i.ii1I11iI.i1ii11iI.i1II.logging;

public interface Logger {

    /**
     * log one msg
     * @param level the log priority
     * @param subTag the subTag
     * @param msg the log msg
     * @param tr msg error
     */
    void log(int level, String subTag, String msg, Throwable tr);
}
