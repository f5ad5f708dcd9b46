/*
 * Shows a list of MusicInfo entries as RecyclerView rows, using a protocol row or a music row for
 * each entry, and reports user actions and impressions to a TrackReporter on one background
 * thread. Music rows show title, author, duration, play or loading state and a cover loaded
 * through Picasso. Use, play and trim clicks go first to the MusicItemListener, then the matching
 * tracking call is queued. setMusics and addMusics change the list in place and call no notify
 * method, so the RecyclerView only sees the change after the caller notifies it. The host calls
 * reportVisibleExposure to report impressions for rows on screen.
 */
package com.dalveren.sz.mediasdk.music;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.MusicHelper;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.util.DurationUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> {

    /**
     * getMusics returns this same list, so a caller that changes it changes the rows directly.
     */
    private List<MusicInfo> musics = new ArrayList<>();

    /**
     * Passed unchanged as the last argument of every tracker call.
     */
    private int sourceType;
    /**
     * Compared against duration * 1000 when binding, so it is in thousandths of
     * MusicInfo.duration's unit.
     */
    private long minDuration;
    private MusicHelper musicSource;

    private MusicItemListener listener;
    private TrackReporter tracker;
    private String sessionId;
    /**
     * One thread runs the tracking calls off the main thread, in the order they were queued.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public static final int VIEW_TYPE_MUSIC = 0;
    public static final int VIEW_TYPE_PROTOCOL = 1;

    public MusicListAdapter(TrackReporter tracker, MusicHelper musicSource, int sourceType) {
        this.tracker = tracker;
        this.musicSource = musicSource;
        this.sourceType = sourceType;
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (musics.get(position).isProtocol) {
            return VIEW_TYPE_PROTOCOL;
        }

        return VIEW_TYPE_MUSIC;
    }

    /**
     * A null or empty argument just clears the list.
     */
    public void setMusics(List<MusicInfo> musics) {
        this.musics.clear();
        if (musics != null && !musics.isEmpty()) {
            this.musics.addAll(musics);
        }
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setMinDuration(long duration) {
        this.minDuration = duration;
    }

    public void setListener(MusicItemListener listener) {
        this.listener = listener;
    }

    /**
     * Appends with no duplicate check; a null or empty argument changes nothing.
     */
    public void addMusics(List<MusicInfo> musics) {
        if (musics != null && !musics.isEmpty()) {
            this.musics.addAll(musics);
        }
    }

    public List<MusicInfo> getMusics() {
        return musics;
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        final MusicInfo info = musics.get(position);
        // Protocol rows only receive the session id. Their holder has no music views, so binding
        // must stop here.
        if (info.isProtocol) {
            holder.protocolView.setJobId(sessionId);
            return;
        }

        holder.useView.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_usemusic));
        holder.titleView.setText(info.getMusicTitle());
        holder.authorView.setText(info.authorName);
        holder.durationView.setText(DurationUtils.formatDuration(info.duration));
        // A playing row scrolls its title as a marquee with no repeat limit (-1). Other rows cut
        // the title with an ellipsis at the end.
        if (info.isPlaying) {
            holder.playView.setImageResource(R.drawable.media_sdk_ic_music_play);
            holder.titleView.setHorizontalFadingEdgeEnabled(true);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.titleView.setMarqueeRepeatLimit(-1);
        } else {
            holder.playView.setImageResource(R.drawable.media_sdk_ic_music_pause);
            holder.titleView.setHorizontalFadingEdgeEnabled(false);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The spinner replaces the play icon only while loading is set and state is not 4.
        if (info.loading && info.state != 4) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.playView.setVisibility(View.GONE);
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.playView.setVisibility(View.VISIBLE);
        }

        // Example: duration 15 and minDuration 15000 give 15000 <= 15000, so the trim icon is
        // hidden; at duration 16 it shows.
        if (info.duration * 1000 <= minDuration) {
            holder.trimmerView.setVisibility(View.GONE);
        } else {
            holder.trimmerView.setVisibility(View.VISIBLE);
        }

        // 58dp converted to pixels, used below as the decode size for the cover.
        int size = ScreenUtils.dip2px(holder.coverView.getContext(), 58.0F);
        int errorResId = R.drawable.media_sdk_ic_music_default;
        RequestCreator avatarRequest = null;
        Picasso picasso = SSZMediaPicasso.with(holder.coverView.getContext());
        if (info.isLocalMusic) {
            holder.authorView.setText(info.signer);
            // Local tracks replace the author text with signer, and request their cover through an
            // audioimg: URI built from the path, song id and album id.
            avatarRequest = picasso.load(Uri.parse("audioimg:" + info.musicPath + "?songid=" + info.songid + "&albumid=" + info.albumId));
        } else if (!TextUtils.isEmpty(info.cover)) {
            avatarRequest = picasso.load(info.cover);
        } else {
            // With no cover, any pending load for this row is cancelled and the default image is
            // set directly.
            picasso.cancelRequest(holder.coverView);
            holder.coverView.setImageResource(R.drawable.media_sdk_ic_music_default);
        }

        if (avatarRequest != null) {
            // RGB_565 uses half the memory of ARGB_8888 per pixel. noFade turns off Picasso's own
            // fade because the callback runs its own alpha fade. The tag groups these requests so
            // they can be paused or cancelled together.
            avatarRequest.resize(size, size)
                .centerCrop()
                .placeholder(errorResId)
                .error(errorResId)
                .tag("media_sdk_photo_tag")
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .into(holder.coverView, new Callback(){
                    @Override
                    public void onSuccess() {
                        // The flag is kept on the model, so the fade runs only on the first
                        // successful load of an item. Later rebinds show the cover at once, unless
                        // onError has cleared the flag.
                        if (!info.loadCoverSuccessful) {
                            info.loadCoverSuccessful = true;
                            // The image alpha rises to 255 over 500 ms.
                            ValueAnimator animator = ValueAnimator.ofInt(255); //添加渐变效果
                            animator.setDuration(500);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int currentValue = (Integer) valueAnimator.getAnimatedValue();
                                    holder.coverView.setImageAlpha(currentValue);
                                }
                            });
                            animator.start();
                        }
                    }

                    @Override
                    public void onError() {
                        info.loadCoverSuccessful = false;
                    }
                });
        }

        // These handlers capture the position from bind time, and that is the position given to
        // the listener and the tracker.
        holder.useView.setOnClickListener((v) -> onUseButtonClick(info, position, v));
        holder.playView.setOnClickListener((v) -> onPlayButtonClick(info, position, v));
        holder.trimmerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTrimMusic(info, position);
                    // The listener is called first on the main thread; tracking is queued
                    // afterwards.
                    executor.execute(() -> reportUseEvent(info, position));
                }
            }

            // Local tracks report title, duration and file info; other tracks report whether
            // musicSource has them downloaded.
            private void reportUseEvent(MusicInfo info, int position) {
                if (info.isLocalMusic) {
                    tracker.trackLocalMusicTrimClick(sessionId, info.musicId, info.title, info.duration, position, MediaSDKFileUtils.getFileInfo(info.musicPath), sourceType);
                } else {
                    tracker.trackHotMusicTrimClick(sessionId, info.musicId, musicSource.isDownloaded(info), position, sourceType);
                }
            }
        });
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MusicViewHolder holder;
        // Protocol rows use the two-argument holder constructor, which looks up only protocolView.
        if (viewType == VIEW_TYPE_PROTOCOL) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_sdk_local_item_protocol, parent, false);
            holder = new MusicViewHolder(v, true);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_sdk_rv_music_item, parent, false);
            holder = new MusicViewHolder(v);
        }

        return holder;
    }

    /**
     * Does nothing with no listener set, so no tracking happens either.
     */
    private void onUseButtonClick(MusicInfo info, int position, View v) {
        if (listener != null) {
            listener.onUseMusic(info, position);
            executor.execute(() -> reportClick(info, position));
        }
    }

    private void onPlayButtonClick(MusicInfo info, int position, View v) {
        // Clicks are ignored while the item is loading. wasPlaying is read before the listener
        // runs, so the report reflects the state before the toggle even if the listener changes
        // isPlaying.
        if (listener != null && !info.loading) {
            boolean wasPlaying = info.isPlaying;
            executor.execute(() -> reportPlayback(wasPlaying, info, position));
            listener.onPlayStateChange(!info.isPlaying, info, position);
        }
    }

    // Only reports when playback is being started
    private void reportPlayback(boolean wasPlaying, MusicInfo info, int position) {
        if (!wasPlaying) {
            if (info.isLocalMusic) {
                tracker.trackLocalMusicPreviewClick(sessionId, info.musicId,info.title, info.duration, position, MediaSDKFileUtils.getFileInfo(info.musicPath), sourceType);
            } else {
                tracker.trackHotMusicPreviewClick(sessionId, info.musicId, musicSource.isDownloaded(info), position, sourceType);
            }
        }
    }

    /**
     * Protocol entries are never reported.
     */
    private void reportExposureAsync(MusicInfo info, int position) {
        if (info.isProtocol) {
            return;
        }

        executor.execute(() -> reportExposure(info, position));
    }

    private void reportExposure(MusicInfo info, int position) {
        if (info.isLocalMusic) {
            tracker.trackLocalMusicImpression(sessionId, info.musicId,info.title, info.duration, MediaSDKFileUtils.getFileInfo(info.musicPath), position, sourceType);
        } else if (musicSource != null) {
            tracker.trackHotMusicImpression(sessionId, info.musicId, musicSource.isDownloaded(info), position, sourceType);
        }
    }

    private void reportClick(MusicInfo info, int position) {
        if (info.isLocalMusic) {
            tracker.trackLocalMusicUseClick(sessionId, info.musicId, info.title, info.duration, position, MediaSDKFileUtils.getFileInfo(info.musicPath), sourceType);
        } else {
            tracker.trackHotMusicUseClick(sessionId, info.musicId, musicSource.isDownloaded(info), position, sourceType);
        }
    }

    public void reportVisibleExposure(RecyclerView recyclerView) {
        // Posting defers the work until after pending layout, so the visible range matches the
        // rows on screen.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int startPos = linearLayoutManager.findFirstVisibleItemPosition();
                    int endPos = linearLayoutManager.findLastVisibleItemPosition();
                    List<MusicInfo> musics = getMusics();
                    // With no rows the first visible position is -1 and pos >= 0 ends the loop.
                    // Example: visible 3 to 7 with five items reports positions 3 and 4.
                    for (int pos = startPos; pos >= 0 && pos <= endPos && pos < musics.size(); pos++) {
                        reportExposureAsync(musics.get(pos), pos);
                    }
                }
            }
        });
    }

    /**
     * Each constructor fills only the views of its own row type and leaves the others null.
     * isProtocol is set only by the two-argument constructor.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView coverView;
        private TextView titleView;
        private TextView authorView;
        private TextView durationView;
        private ImageView trimmerView;
        private TextView useView;
        private ImageView playView;
        private ProgressBar loadingView;
        private ConstraintLayout containerLayout;

        public SSZMediaMusicProtocol protocolView;
        public boolean isProtocol;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_music_name);
            authorView = itemView.findViewById(R.id.tv_musician);
            durationView = itemView.findViewById(R.id.tv_duration);
            trimmerView = itemView.findViewById(R.id.iv_trimmer);
            useView = itemView.findViewById(R.id.tv_use);
            playView = itemView.findViewById(R.id.iv_play);
            loadingView = itemView.findViewById(R.id.loading);
            containerLayout = itemView.findViewById(R.id.cl_container);
        }

        public MusicViewHolder(@NonNull View itemView, boolean isProtocol) {
            super(itemView);
            this.isProtocol = isProtocol;
            protocolView = itemView.findViewById(R.id.item_protocol);
        }
    }

    public interface MusicItemListener {
        void onUseMusic(MusicInfo info, int position);
        void onTrimMusic(MusicInfo info, int position);
        /**
         * playWillStartMusic is true when the item was not playing at the time of the click.
         */
        void onPlayStateChange(boolean playWillStartMusic, MusicInfo info, int position);
    }
}
