// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): called when the user pulls the list to load more; not the real library.
package cn.jiguang.imui.messages.ptr;

public interface PtrHandler {

    void onRefreshBegin(PullToRefreshLayout layout);
}
