package app.ads.core.base.module.impl;


/** Red-packet group module slot (init, chat list, group messages). */
public interface RedPacketModule {
    void init();

    void loadChatList();

    void fetchGroupMessage(int type, String data);
}
