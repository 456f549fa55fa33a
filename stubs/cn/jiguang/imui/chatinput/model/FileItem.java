// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): a picked photo or video; not the real library.
package cn.jiguang.imui.chatinput.model;

public class FileItem {

    public enum Type {
        Image, Video
    }

    private final String mFilePath;
    private final String mFileName;
    private final String mSize;
    private final String mDate;
    private Type mType = Type.Image;

    public FileItem(String path, String name, String size, String date) {
        mFilePath = path;
        mFileName = name;
        mSize = size;
        mDate = date;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }
}
