// Stand-in for Aurora IMUI (cn.jiguang.imui:chatinput): a picked video with its length; not the real library.
package cn.jiguang.imui.chatinput.model;

public class VideoItem extends FileItem {

    private final long mDuration;

    /** @param duration length in seconds */
    public VideoItem(String path, String name, String size, String date, long duration) {
        super(path, name, size, date);
        setType(Type.Video);
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }
}
