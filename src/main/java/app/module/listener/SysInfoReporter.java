package app.module.listener;

/** Red-packet module's reporter of the user's system and WeChat info. */
public interface SysInfoReporter {
    void reportUserSysInfo(String openId);

    void reportWeChatInfo(int loginType);
}
