/*
 * Binds moments posts to rows of a RecyclerView and keeps its own copy of the post list. setData
 * replaces that list, and addData, removeItem, addComment, addPraise and cancelPraise change it in
 * place, each with the matching notify call. onBindViewHolder fills one PostHolder with the
 * author, text, photos via bindPhotos, video cover via bindVideo, the like line and the comment
 * lines, and wires each button to the FriendCircleListener. Click handlers read
 * holder.getAdapterPosition() when tapped, so they report the row's current place after earlier
 * rows were inserted or removed. Photo taps go to the ImageWatcher given to the constructor when
 * it is not null.
 */
package com.selmero.FriendsCircle.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratelor.publicutils.entity.Dynamic.BaseCommentBean;
import com.dratelor.publicutils.entity.User;
import com.haboo.gihbbu.R;
import com.selmero.FriendsCircle.beans.CommentBean;
import com.selmero.FriendsCircle.beans.FriendCircleBean;
import com.selmero.FriendsCircle.beans.PraiseBean;
import com.selmero.FriendsCircle.listener.FriendCircleListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.UserSession;
import ch.ielse.view.imagewatcher.ImageWatcher;

/**
 * The moments list: one row per post with author, text, photos or a video cover, likes and
 * comments. Taps are passed to the FriendCircleListener; photos open in the ImageWatcher.
 * One's own posts show a delete button, other posts a "more" button.
 */
public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.PostHolder> {
    private final Context context;
    private final ImageWatcher imageWatcher;
    private final FriendCircleListener listener;
    /**
     * The adapter's own list: callers' lists are copied in, so later changes to them do not show
     * until setData or addData runs again. The beans held here are the same objects callers
     * passed, and addComment and addPraise change those objects.
     */
    private final List<FriendCircleBean> items = new ArrayList<>();

    public FriendCircleAdapter(Context context, RecyclerView recyclerView, ImageWatcher imageWatcher,
                               FriendCircleListener listener) {
        this.context = context;
        this.imageWatcher = imageWatcher;
        this.listener = listener;
    }

    /** Replaces the rows. */
    public void setData(List<FriendCircleBean> data) {
        // A null data clears the list; the whole list is redrawn since rows may have changed
        // anywhere.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends rows. */
    public void addData(List<FriendCircleBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The old size is the first new position: with 5 rows and 3 added, rows 5 to 7 are
        // announced as inserted. Null or empty input returns before any notify.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public FriendCircleBean getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, such as the NO_POSITION (-1) a click can report
        // while its row is going away.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Adds a comment under the post at position. */
    public void addComment(int position, CommentBean comment) {
        // List.get throws for a position outside the list. A post without comments gets a new
        // list, which stays on the bean.
        FriendCircleBean bean = items.get(position);
        if (bean.getBaseCommentBeans() == null) {
            bean.setBaseCommentBeans(new ArrayList<BaseCommentBean>());
        }
        bean.getBaseCommentBeans().add(comment);
        notifyItemChanged(position);
    }

    /** Adds a like to the post at position. */
    public void addPraise(int position, PraiseBean praise) {
        // The list is created lazily, as in addComment, and the like is appended even if that user
        // already liked the post.
        FriendCircleBean bean = items.get(position);
        if (bean.getPraiseBeans() == null) {
            bean.setPraiseBeans(new ArrayList<PraiseBean>());
        }
        bean.getPraiseBeans().add(praise);
        notifyItemChanged(position);
    }

    /** Removes the like of praise's user from the post at position. */
    public void cancelPraise(int position, PraiseBean praise) {
        List<PraiseBean> praises = items.get(position).getPraiseBeans();
        if (praises != null) {
            // Every like whose user id equals praise's is removed, so duplicates go too;
            // TextUtils.equals treats two null ids as equal. The row is redrawn even when there
            // was no like list.
            Iterator<PraiseBean> it = praises.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(it.next().getPraiseUserId(), praise.getPraiseUserId())) {
                    it.remove();
                }
            }
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PostHolder holder, int position) {
        // Holders are reused, so every view, listener and visibility is set here for each post;
        // anything left unset would show the previous post's state.
        final FriendCircleBean bean = items.get(position);
        final User user = bean.getUserBean();
        // A post without a user binds a null name and avatar, for which Glide shows the
        // placeholder, and its clicks report a null uid and name.
        final String uid = user != null ? user.getUid() : null;
        final String nickName = user != null ? user.getNickname() : null;
        holder.name.setText(nickName);
        Glide.with(context).load(user != null ? user.getHead() : null)
                .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default).circleCrop())
                .into(holder.avatar);
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserClick(uid, nickName);
            }
        };
        holder.avatar.setOnClickListener(userClick);
        holder.name.setOnClickListener(userClick);

        holder.content.setText(bean.getContent());
        holder.content.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are read at tap time rather than taken from position, because rows may
                // have moved since binding.
                listener.onTextClick(holder.getAdapterPosition(), bean.getContent());
            }
        });

        bindPhotos(holder, bean.getImageUrls());
        bindVideo(holder, bean.getVideoUrls());

        // A missing uid never counts as one's own post.
        final boolean own = uid != null && uid.equals(UserSession.getUserId());
        holder.more.setText(own ? R.string.shanchu : R.string.gengduo);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This may be RecyclerView.NO_POSITION (-1) if the row is being removed when
                // tapped.
                int pos = holder.getAdapterPosition();
                if (own) {
                    listener.onDeleteClick(pos, bean.getId());
                } else {
                    listener.onMoreClick(pos, bean, v, holder.more);
                }
            }
        });
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPraiseClick(holder.getAdapterPosition());
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(holder.getAdapterPosition());
            }
        });

        List<PraiseBean> praises = bean.getPraiseBeans();
        if (praises != null && !praises.isEmpty()) {
            // Names are joined with a full-width comma: likes by A and B give "♥ A，B". An empty or
            // null list hides the line.
            StringBuilder names = new StringBuilder();
            for (PraiseBean p : praises) {
                if (names.length() > 0) {
                    names.append("，");
                }
                names.append(p.getPraiseUserName());
            }
            holder.praiseList.setText("♥ " + names);
            holder.praiseList.setVisibility(View.VISIBLE);
        } else {
            holder.praiseList.setVisibility(View.GONE);
        }

        // Comment lines are rebuilt on each bind; without clearing, a reused holder would keep the
        // earlier post's lines.
        holder.comments.removeAllViews();
        List<BaseCommentBean> comments = bean.getBaseCommentBeans();
        if (comments != null) {
            for (BaseCommentBean c : comments) {
                TextView line = new TextView(context);
                String who = c.childUserName;
                // With a parent name the line reads "child → parent：text", else "child：text"; for
                // example, B replying "hi" to A gives "B → A：hi".
                if (!TextUtils.isEmpty(c.parentUserName)) {
                    who = who + " → " + c.parentUserName;
                }
                line.setText(who + "：" + c.commentContent);
                line.setTextColor(0xFF222230);
                holder.comments.addView(line);
            }
        }
        // The block is visible only when at least one comment line was added.
        holder.comments.setVisibility(holder.comments.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void bindPhotos(PostHolder holder, final List<String> urls) {
        // Tiles are rebuilt on each bind, as with comments; no urls hides the grid.
        holder.photos.removeAllViews();
        if (urls == null || urls.isEmpty()) {
            holder.photos.setVisibility(View.GONE);
            return;
        }
        holder.photos.setVisibility(View.VISIBLE);
        // 96dp in pixels, e.g. 192 px at density 2.0; the margins below are raw pixels, not dp.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        // All tiles of this post share one map of index to tile, so the ImageWatcher gets every
        // thumbnail with the url list and can page between them starting from the tapped one.
        final SparseArray<ImageView> group = new SparseArray<>();
        for (int i = 0; i < urls.size(); i++) {
            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size));
            params.setMargins(0, 0, 8, 8);
            image.setLayoutParams(params);
            Glide.with(context).load(urls.get(i))
                    .apply(new RequestOptions().placeholder(R.drawable.aurora_picture_not_found))
                    .into(image);
            group.put(i, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageWatcher != null) {
                        imageWatcher.show(image, group, urls);
                    }
                }
            });
            holder.photos.addView(image);
        }
    }

    private void bindVideo(PostHolder holder, List<String> videoUrls) {
        if (videoUrls == null || videoUrls.isEmpty()) {
            holder.videoLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first video url is shown; further urls are ignored.
        final String url = videoUrls.get(0);
        holder.videoLayout.setVisibility(View.VISIBLE);
        // frame(1000000) asks Glide for the frame at 1,000,000 microseconds, one second into the
        // video, as the cover.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().frame(1000000).placeholder(R.drawable.aurora_picture_not_found))
                .into(holder.videoCover);
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(url);
            }
        });
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView more;
        final TextView content;
        final GridLayout photos;
        final View videoLayout;
        final ImageView videoCover;
        final TextView praise;
        final TextView comment;
        final TextView praiseList;
        final LinearLayout comments;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        PostHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.circle_avatar);
            name = itemView.findViewById(R.id.circle_name);
            more = itemView.findViewById(R.id.circle_more);
            content = itemView.findViewById(R.id.circle_content);
            photos = itemView.findViewById(R.id.circle_photos);
            videoLayout = itemView.findViewById(R.id.circle_video_layout);
            videoCover = itemView.findViewById(R.id.circle_video_cover);
            praise = itemView.findViewById(R.id.circle_praise);
            comment = itemView.findViewById(R.id.circle_comment);
            praiseList = itemView.findViewById(R.id.circle_praise_list);
            comments = itemView.findViewById(R.id.circle_comments);
        }
    }
}
