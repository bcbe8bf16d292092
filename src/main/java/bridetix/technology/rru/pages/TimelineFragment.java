/*
 * Shows a booking's comment timeline in a list. onCreateView binds the list, attaches the
 * fragment's one adapter and calls refreshData. refreshData reads the booking id from the fragment
 * arguments, requests that booking's comments, drops hidden ones and hands the rest to the
 * adapter, and an optional listener is told when loading starts and ends. Each row holder fills in
 * text, up to three images and a video from one comment.
 */
package bridetix.technology.rru.pages;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseFragment;
import bridetix.technology.rru.base.api.Api;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CommentBean;
import bridetix.technology.rru.base.api.bean.TimelineBean;
import bridetix.technology.rru.base.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimelineFragment extends BaseFragment{

    @BindView(R.id.commentList)
    XRecyclerView commentList;

    private TimelineAdapter mAdapter = new TimelineAdapter();
    private Unbinder unbinder;
    private View rootView;
    private OnRefreshListener onRefreshListener;

    public TimelineFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.fragment_timeline,container,false);
            unbinder = ButterKnife.bind(this,rootView);
            // Pull-to-refresh and load-more are switched off below, so loading happens only
            // through refreshData, which is called here and is public for outside callers.
            commentList.setLayoutManager(new LinearLayoutManager(getContext()));

            commentList.setAdapter(mAdapter);
            commentList.setPullRefreshEnabled(false);
            commentList.setLoadingMoreEnabled(false);
            refreshData();
            return rootView;
    }

    public void updateView(List<CommentBean>comments) {
        mAdapter.updateComments(comments);
    }

    /**
     * The listener must be set before onCreateView runs if it is to receive the first load's
     * callbacks.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Callback order is (true, 0) on entry, then (false, number of shown comments) on success or
     * (false, 0) on failure. A missing booking_id key yields the default empty string, and the
     * method then returns after the first callback without sending a request.
     */
    public void refreshData() {
        if (onRefreshListener != null) {
            onRefreshListener.onDataRefresh(true, 0);
        }
        String bookingId = getArguments().getString("booking_id", "");
        if (TextUtils.isEmpty(bookingId)) {
            return;
        }
        Map<String,String> requestData = App.getMetaRequestData();
        requestData.put("booking_id",bookingId);
        Api.getRectsMCOService().getComments(requestData).compose(new NetTransformer<>(TimelineBean.class)).subscribe(new NetSubscriber<TimelineBean>(
                timelineBean -> {
                    // comments starting with ">>>;" are not shown in the timeline
                    for(int i=timelineBean.comments.size()-1;i>=0;i--) {
                        // The loop walks from the end, so a removal only shifts entries already
                        // checked. For example, with three comments where index 2 is hidden, that
                        // entry is removed and indices 1 and 0 are still checked in place.
                        CommentBean b = timelineBean.comments.get(i);
                        if (b.comment.startsWith(">>>;")) {
                            timelineBean.comments.remove(i);
                        }
                    }
                    // The filtered list itself goes to the adapter, so the count reported next
                    // equals the adapter's row count.
                    updateView(timelineBean.comments);
                    if (onRefreshListener != null) {
                        onRefreshListener.onDataRefresh(false, timelineBean.comments.size());
                    }
                },e->{
                    ToastUtils.showShort("获取评论失败:"+e.getMessage());
                    if (onRefreshListener != null) {
                        onRefreshListener.onDataRefresh(false, 0);
                    }
                }
        ));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView; the next onCreateView binds again and
        // replaces this unbinder.
        unbinder.unbind();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds img0 to img2 in that order so images can be filled by index. It is filled in the
         * constructor, after binding.
         */
        private ImageView[]images = new ImageView[3];

        @BindView(R.id.dateText)
        TextView dateText;

        @BindView(R.id.driverText)
        TextView driverText;

        @BindView(R.id.commentText)
        TextView commentText;

        @BindView(R.id.imageLayout)
        LinearLayout imageLayout;

        @BindView(R.id.videoLayout)
        FrameLayout videoLayout;

        @BindView(R.id.img0)
        ImageView img0;

        @BindView(R.id.img1)
        ImageView img1;

        @BindView(R.id.img2)
        ImageView img2;

        @BindView(R.id.playBtn)
        ImageView playBtn;

        @BindView(R.id.ivVideo)
        VideoView ivVideo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must run before the array is filled; otherwise the array would hold the
            // fields' still-null values.
            ButterKnife.bind(this,itemView);
            this.images[0] = img0;
            this.images[1] = img1;
            this.images[2] = img2;
        }

        /**
         * Only the comment is read. Both media sections start hidden and are shown only when a
         * matching media entry appears, so a recycled row does not keep the previous comment's
         * layout. Each video entry replaces the URI and listeners of the single video view, so
         * when there are several videos the last one is the one played.
         */
        public void setupData(int position, CommentBean data) {
            this.driverText.setText(data.v_ceater);
            this.dateText.setText(Utils.parseDT(data.posted_at));
            this.commentText.setText(data.comment);
            if (data.media != null && data.media.size() > 0) {
                this.imageLayout.setVisibility(View.GONE);
                this.videoLayout.setVisibility(View.GONE);
                int imageIndex = 0;
                for (int i = 0; i < data.media.size(); i++) {
                    CommentBean.Media m = data.media.get(i);
                    if (m.type.equals("image")) {
                        this.imageLayout.setVisibility(View.VISIBLE);
                        // The image section has already been made visible, even for an entry
                        // skipped here or one beyond the third slot.
                        if (m.url == null || m.url.endsWith(".xml")) {
                            continue;
                        }
                        if (imageIndex >= images.length) {
                            continue;
                        }
                        String url = m.url;
                        // Relative paths get the media host prefix: "a.jpg" becomes
                        // RECDTSApi.mediaUrl() + "a.jpg", while a URL starting with http is used
                        // unchanged. Video URLs below always get Api.baseUrl() as their prefix.
                        if (!url.startsWith("http")) {
                            url = RECDTSApi.mediaUrl() + url;
                        }
                        Glide.with(this.itemView).load(url).into(images[imageIndex++]);
                    } else if (m.type.equals("video")) {
                        this.videoLayout.setVisibility(View.VISIBLE);
                        this.playBtn.setVisibility(View.VISIBLE);
                        this.ivVideo.setVideoURI(Uri.parse(Api.baseUrl()+ m.url));
                        // When playback ends the play button comes back; tapping it starts the
                        // video and hides the button until the next completion.
                        this.ivVideo.setOnCompletionListener(mp -> playBtn.setVisibility(View.VISIBLE));
                        this.playBtn.setOnClickListener(view ->{
                            this.ivVideo.start();
                            this.playBtn.setVisibility(View.GONE);
                        });
                    }
                }
                // clear image slots left over from a recycled item
                for (int i = imageIndex; i < images.length; i++) {
                    // Example: media a.jpg, b.xml and c.png fills img0 and img1, skips b.xml, and
                    // this loop clears img2.
                    images[i].setImageDrawable(null);
                }
            } else {
                this.imageLayout.setVisibility(View.GONE);
                this.videoLayout.setVisibility(View.GONE);
            }
        }
    }

    public static class TimelineAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<CommentBean>comments = new ArrayList<>(0);

        public void updateComments(List<CommentBean>comments) {
            // The list is kept by reference, not copied, and every row is then rebound.
            this.comments = comments;
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline_comment,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            myViewHolder.setupData(i,this.comments.get(i));
        }

        @Override
        public int getItemCount() {
            return this.comments.size();
        }
    }

    public interface OnRefreshListener{

        /**
         * loading is true while a request is pending; once it ends, count is the number of
         * comments shown.
         */
        void onDataRefresh(boolean loading, int count);
    }
}
