// Stand-in for Aurora IMUI (cn.jiguang.imui:messagelist): base row holder of the message list; not the real library.
package cn.jiguang.imui.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
