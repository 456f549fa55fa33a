// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): a custom message type with its row layout and holder class;
// not the real library.
package cn.jiguang.imui.messages;

import cn.jiguang.imui.commons.models.IMessage;

public class CustomMsgConfig {

    private final int viewType;
    private final int resId;
    private final boolean isSender;
    private final Class<? extends BaseMessageViewHolder<? extends IMessage>> clazz;

    /**
     * @param type     the message type (IMessage.getType()) this config renders
     * @param id       layout inflated for each row
     * @param isSender passed to the holder's (View, boolean) constructor
     * @param clazz    holder class; it needs a (View, boolean) constructor
     */
    public CustomMsgConfig(int type, int id, boolean isSender,
                           Class<? extends BaseMessageViewHolder<? extends IMessage>> clazz) {
        this.viewType = type;
        this.resId = id;
        this.isSender = isSender;
        this.clazz = clazz;
    }

    public int getViewType() {
        return viewType;
    }

    public int getResourceId() {
        return resId;
    }

    public boolean getIsSender() {
        return isSender;
    }

    public Class<? extends BaseMessageViewHolder<? extends IMessage>> getClazz() {
        return clazz;
    }
}
