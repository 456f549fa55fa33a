// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): the sender of a message; not the real library.
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
