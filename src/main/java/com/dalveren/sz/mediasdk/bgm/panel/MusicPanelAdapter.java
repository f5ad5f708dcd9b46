/*
 * Adapter for a RecyclerView music panel in which position 0 is bound as an "all music" entry and
 * every other position as a track row with a cover, title and progress spinner. Two indices,
 * selectedPosition and playingPosition, each -1 when unset, drive the row highlight and the
 * spinner. A track click updates these indices, redraws the affected rows with notifyItemChanged
 * and then reports to the MusicSelectListener. Covers load through Picasso and fade in the first
 * time a track's cover succeeds.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MusicPanelAdapter extends BaseListAdapter<MusicInfo> {

    public static final int TYPE_ALL_MUSIC = 0;
    public static final int TYPE_MUSIC = 1;

    private int selectedPosition = -1;
    private int playingPosition = -1;
    /**
     * Holds the value playingPosition had just before the last selecting click, so that row can be
     * redrawn. It is 0, not -1, until the first such click.
     */
    private int lastPlayingPosition;

    private MusicSelectListener listener;
    private Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public MusicPanelAdapter(Context context) {
        super(context);
    }

    public int getLastPlayingPosition() {
        return lastPlayingPosition;
    }

    /**
     * Only stores the index and does not refresh any row, so callers must notify the adapter
     * themselves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public void setListener(MusicSelectListener listener) {
        this.listener = listener;
    }

    private void executeOnBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    /**
     * Returns null when nothing is selected, the list is null, or the index is past the end. For
     * example, selectedPosition 5 with 3 items gives null.
     */
    public MusicInfo getSelectedMusic() {
        if (-1 != selectedPosition && null != dataList && dataList.size() > selectedPosition) {
            return dataList.get(selectedPosition);
        } else {
            return null;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public interface MusicSelectListener {
        void onMusicSelected(MusicInfo musicInfo, int position);

        void onMusicUnselected(MusicInfo musicInfo, int position);

        void onAllMusicClick();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout. Only the holder class differs, and
        // onBindViewHolder uses it to pick the binding path.
        if (TYPE_ALL_MUSIC == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_sdk_item_music_panel, parent, false);
            return new AllMusicViewHolder(view);
        } else if (TYPE_MUSIC == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_sdk_item_music_panel, parent, false);
            return new MusicViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The first list element is never shown as a track; only its title is used, on the "all
        // music" row.
        return position == 0 ? TYPE_ALL_MUSIC : TYPE_MUSIC;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MusicInfo musicInfo = dataList.get(position);
        if (holder instanceof MusicViewHolder) {
            bindMusicItem((MusicViewHolder) holder, musicInfo, position);
        }
        if (holder instanceof AllMusicViewHolder) {
            bindAllMusicItem((AllMusicViewHolder) holder, musicInfo, position);
        }
    }

    private void bindMusicItem(final MusicViewHolder vh, final MusicInfo musicInfo,
            final int position) {
        vh.textName.setText(musicInfo.getMusicTitle());

        bindCover(vh.imageMusic, musicInfo);
        // The row highlight follows the playing index, not the selected one.
        if (position == playingPosition) {
            vh.clContent.setSelected(true);
        } else {
            vh.clContent.setSelected(false);
        }
        updatePlayingIndicator(vh, musicInfo, position);

        vh.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is playing stops it by clearing playingPosition. The
                // selection is kept, so the listener is told the track was unselected.
                if (playingPosition == position) {
                    MusicPanelAdapter.this.setPlayingPosition(-1);
                    MusicPanelAdapter.this.notifyItemChanged(position);
                    if (null != listener) {
                        listener.onMusicUnselected(musicInfo, position);
                    }
                } else if (selectedPosition == position && playingPosition != selectedPosition
                        && -1 != playingPosition) {
                    MusicPanelAdapter.this.setSelectedPosition(-1);
                    notifyItemChanged(position);
                } else {
                    // Selects the tapped row. It also becomes the playing row only when its state
                    // is 4. Example: playing=3, selected=3, tap row 5 with state 4 gives
                    // selected=5, playing=5 and lastPlayingPosition=3, and rows 3 and 5 are
                    // redrawn.
                    int lastSelectedPosition = selectedPosition;
                    setSelectedPosition(position);
                    // This must be saved before setPlayingPosition overwrites the index, or the
                    // previously playing row would keep its highlight.
                    lastPlayingPosition = playingPosition;
                    if (musicInfo.state == 4) {
                        setPlayingPosition(position);
                    }
                    // Redraws the old playing and selected rows so their highlight and spinner
                    // reflect the new indices.
                    if (-1 != getLastPlayingPosition()) {
                        notifyItemChanged(getLastPlayingPosition());
                    }
                    if (-1 != lastSelectedPosition) {
                        notifyItemChanged(lastSelectedPosition);
                    }
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(playingPosition);
                    if (null != listener) {
                        listener.onMusicSelected(musicInfo, position);
                    }
                }
            }
        });
    }

    private void bindAllMusicItem(final AllMusicViewHolder vh, final MusicInfo musicInfo,
            final int position) {
        vh.textName.setText(musicInfo.getMusicTitle());
        // This row shows a fixed icon instead of loading a cover.
        vh.imageMusic.setImageDrawable(context.getResources().getDrawable(R.drawable.media_sdk_ic_all_music));
        vh.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onAllMusicClick();
                }
            }
        });
    }


    /**
     * Has the same fields as AllMusicViewHolder. The separate class exists so onBindViewHolder can
     * tell the two row kinds apart with instanceof.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clContent;
        public ConstraintLayout clImageRoot;
        public RoundedImageView imageMusic;
        public TextView textName;
        public ProgressBar progressBar;

        public MusicViewHolder(@NonNull View view) {
            super(view);
            clContent = view.findViewById(R.id.cl_content);
            clImageRoot = view.findViewById(R.id.cl_image_root);
            imageMusic = view.findViewById(R.id.image_music);
            progressBar = view.findViewById(R.id.pb);
            textName = view.findViewById(R.id.text_name);
        }
    }


    public static class AllMusicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clContent;
        public ConstraintLayout clImageRoot;
        public RoundedImageView imageMusic;
        public TextView textName;
        public ProgressBar progressBar;

        public AllMusicViewHolder(@NonNull View view) {
            super(view);
            clContent = view.findViewById(R.id.cl_content);
            clImageRoot = view.findViewById(R.id.cl_image_root);
            imageMusic = view.findViewById(R.id.image_music);
            progressBar = view.findViewById(R.id.pb);
            textName = view.findViewById(R.id.text_name);
        }
    }


    /**
     * Local tracks load from an "audioimg:" URI built from the file path, song id and album id.
     * Remote tracks load from the cover URL. With neither, the default image is shown.
     */
    private void bindCover(final RoundedImageView imageMusic, final MusicInfo musicInfo) {
        RequestCreator rq = null;
        Picasso picasso = SSZMediaPicasso.with(imageMusic.getContext());
        if (musicInfo.isLocalMusic) {
            rq = picasso.load(Uri.parse("audioimg:" + musicInfo.musicPath + "?"
                    + "songid=" + musicInfo.songid + "&albumid=" + musicInfo.albumId));
        } else if (!TextUtils.isEmpty(musicInfo.cover)) {
            rq = picasso.load(musicInfo.cover);
        } else {
            // Cancelling matters for recycled views. An earlier request for another track could
            // otherwise finish later and replace the default image.
            picasso.cancelRequest(imageMusic);
            imageMusic.setImageResource(R.drawable.media_sdk_ic_music_default);
        }
        if (null != rq) {
            // Decodes to a 48dp square with a center crop. RGB_565 uses 2 bytes per pixel instead
            // of ARGB_8888's 4. The shared tag lets all these requests be paused or cancelled
            // together. noFade leaves the custom alpha animation as the only fade.
            rq.resize(ScreenUtils.dip2px(imageMusic.getContext(), 48.0F), ScreenUtils.dip2px(imageMusic.getContext(), 48.0F))
                    .centerCrop()
                    .placeholder(R.drawable.media_sdk_ic_music_default)
                    .error(R.drawable.media_sdk_ic_music_default)
                    .tag("media_sdk_photo_tag")
                    .config(Bitmap.Config.RGB_565)
                    .noFade()
                    .into(imageMusic, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The flag lives on the MusicInfo, so rebinding a track whose cover
                            // already loaded does not replay the fade.
                            if (!musicInfo.loadCoverSuccessful) {
                                musicInfo.loadCoverSuccessful = true;
                                // Ramps the image alpha up to 255, fully opaque, over 500 ms.
                                ValueAnimator alphaAnimator = ValueAnimator.ofInt(255);
                                alphaAnimator.setDuration(500);
                                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int alphaValue = (int) animation.getAnimatedValue();
                                        imageMusic.setImageAlpha(alphaValue);
                                    }
                                });
                                alphaAnimator.start();
                            }
                        }

                        @Override
                        public void onError() {
                            // Resetting the flag lets a later successful load fade in again.
                            musicInfo.loadCoverSuccessful = false;
                        }
                    });
        }
    }

    private void updatePlayingIndicator(final MusicViewHolder vh, final MusicInfo musicInfo,
            final int position) {
        // States 1 and 2 show the spinner only on the selected row and hide it (GONE) on others.
        // States 0, 4, 5 and 6 hide it with INVISIBLE, which keeps its layout space. Any other
        // state leaves the visibility the holder had from its previous binding.
        switch (musicInfo.state) {
            case 1:
            case 2:
                if (selectedPosition == position) {
                    vh.progressBar.setVisibility(View.VISIBLE);
                } else {
                    vh.progressBar.setVisibility(View.GONE);
                }
                break;
            case 0:
            case 4:
            case 5:
            case 6:
                vh.progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
