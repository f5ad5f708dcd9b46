/*
 * Hosts the screen for editing picked media: it lays out a preview area, a tool view, a music row,
 * a bottom bar of edit menus and a progress overlay, and it forwards user actions to a
 * MediaPickEditViewManager. initView inflates the layout and registers with EventBus and with
 * TrimCallbackManager, and releaseResources undoes both registrations. bindParams must run before
 * most public methods, because it creates the editor, fills the bottom bar from the job's menu
 * types and hands the editor a callback that toggles isBusy and the visibility of the controls.
 * After each layout pass, layoutMenuButtons may move the visible menu buttons into a vertical
 * column at the top right. EventBus events hide or show the controls, hide the progress overlay
 * and refresh the music menu.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;
import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.dialog.DialogInfo;
import com.dalveren.sdk.util.ResultCallback;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.callbackframework.CallbackKey;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.event.MusicTrimEvent;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditDialogFragment;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.edit.menu.BaseEditMenu;
import com.dalveren.sz.mediasdk.ui.view.edit.menu.EditMenuFactory;
import com.dalveren.sz.mediasdk.ui.view.edit.menu.MusicMenu;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimCallbackManager;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.util.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.util.StringUtils;
import com.dalveren.sz.mediasdk.util.TextViewUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPickMediaEditView extends FrameLayout {

    /**
     * Tag for the shadow-visibility log in onShadowViewVisibleChange.
     */
    private static final String TAG = "MediaPickMediaEditView";
    /**
     * Index of the first media item; bindParams shows it to the user as number DEFAULT_INDEX + 1,
     * that is "1".
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Position used when a MusicTrimEvent is null, so that the position == 2 check in
     * onMusicResultEvent fails.
     */
    public static final int INVALID_INDEX = -1;

    @BindView(R.id.ll_music_container)
    public LinearLayout llMusicContainer;
    @BindView(R.id.rl_parent)
    public RelativeLayout rlParent;
    /**
     * Looked up by hand in initView rather than bound by ButterKnife.
     */
    private TextView tvSelectNumber;
    private View shadowView;
    /**
     * Replaced by a new instance on every createCallbacks call.
     */
    private TextEditListener textEditListener;

    /**
     * Set to true by the editor's onFinish and onDismiss and to false by onStart and onAllCleared.
     * While it is true, showEditControls leaves the tool view, the bottom bar and the menu column
     * as they are, but still shows the music container.
     */
    private boolean isBusy = false;
    private View rootView;
    /**
     * Lets onPageShown skip editor.onPause on its first call only.
     */
    private boolean isFirstShow = true;

    @BindView(R.id.ll_music)
    public LinearLayout llMusic;

    @BindView(R.id.progress_wheel)
    public ProgressWheel progressWheel;
    @BindView(R.id.progress_layout)
    public View progressLayout;

    /**
     * Makes initMenus run once per view, so a repeated bindParams reuses the menus already held in
     * menuMap.
     */
    private boolean menusLoaded = false;

    public EditMediaParams editParams;
    /**
     * Vertical column built by layoutMenuButtons. It stays null until that method first runs while
     * the bottom bar distance is below 12.
     */
    private LinearLayout menuContainer;
    /**
     * Items currently placed in menuContainer; removeMenuViews drops entries from it.
     */
    private List<MediaPickEditBottomBarView.BottomMenuItem> menuList;

    /**
     * Updated inside the runnable that showProgress posts, so it can still be false just after
     * showProgress(true) returns.
     */
    private boolean isProgressShowing = false;
    /**
     * 0 lets an EditModeState event hide the progress overlay; markProgressBlocked sets it to -1
     * so the overlay stays.
     */
    private int progressGate = 0;

    /**
     * Created in bindParams. releaseEditor, onMagicResult, handleBack and hasAnyEdit use it
     * without a null check, so they need bindParams to have run first.
     */
    public MediaPickEditViewManager editor;

    public MediaEditCallback mediaEditCallback;

    /**
     * Stored by applyAdaptRegion. It may arrive before or after bindParams, and both methods pass
     * it to the editor when the editor exists.
     */
    private AdaptRegion adaptRegion;
    private TrackReporter biTrack;
    private boolean isFromLibrary;

    /**
     * Starts at 0 and is set by the editor's onPageChanged; trackPageView and onConfirm read it
     * only after checking it against the media list size.
     */
    private int currentIndex;

    /**
     * Keyed by BaseEditMenu.getType(); if two menus report the same type, the later one replaces
     * the earlier.
     */
    private HashMap<Integer, BaseEditMenu> menuMap = new HashMap<>();

    public MediaPickMediaEditView(Context context) {
        this(context, null);
    }

    public MediaPickMediaEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs once however the view is created.
     */
    public MediaPickMediaEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A close tap on the tool view goes to mediaEditCallback and is dropped while no callback is
     * set.
     */
    private void initEditToolCallback() {
        editToolView.setOnEditToolCallback(new MediaPickEditToolView.EditToolCallback() {
            @Override
            public void onCloseClicked() {
                if (mediaEditCallback != null) {
                    mediaEditCallback.onEditToolClick();
                }
            }
        });
    }

    /**
     * The position is one-based. For example position 2 with mediaCount 3 fills the format string
     * with 2 and 3; a count of 1 or 0 hides the label.
     */
    private void updateSelectNumber(int position, int mediaCount) {
        if (mediaCount > 1) {
            tvSelectNumber.setVisibility(VISIBLE);
            tvSelectNumber.setText(LocalizedResourceUtil.getFormattedString(R.string.media_sdk_pick_edit_select_number, position, mediaCount));
        } else {
            tvSelectNumber.setVisibility(GONE);
        }
    }

    /**
     * Returns early when no menu of type 7 exists or its view is not created yet. A null
     * MusicInfo, an empty path or a file missing on disk all give the "add music" state.
     */
    private void updateMusicMenu(MusicInfo musicInfo) {
        // 7 is the music menu type
        BaseEditMenu baseMusicMenu = menuMap.get(7);
        if (baseMusicMenu == null || baseMusicMenu.menuView == null) {
            return;
        }

        if (baseMusicMenu instanceof MusicMenu) {
            MusicMenu musicMenu = (MusicMenu) baseMusicMenu;
            if (musicInfo == null || TextUtils.isEmpty(musicInfo.musicPath) || !musicInfo.isMusicFileExists()) {
                musicMenu.showUnselectedMusic(R.drawable.media_sdk_ic_music_unselected, R.string.media_sdk_btn_name_add_music);
            } else {
                musicMenu.showSelectedMusic(R.drawable.media_sdk_ic_music_selected, musicInfo.getMusicTitle());
            }
        }
    }

    /**
     * Builds the menus for the current editor and params and indexes them by type.
     */
    private void initMenus() {
        List<BaseEditMenu> menuList = EditMenuFactory.createMenus(getContext(), editor, editParams);
        for (BaseEditMenu menu : menuList) {
            menuMap.put(menu.getType(), menu);
        }
    }

    /**
     * Default label for the post button; bindParams replaces it when the job defines its own
     * upload text.
     */
    private void setUploadButtonText() {
        mediaBottomBar.setPostText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_upload));
    }

    /**
     * Detaches each current bottom-bar item's view from the menu column and drops it from
     * this.menuList, so the bottom bar can be refilled without old buttons left in the column.
     */
    private void removeMenuViews() {
        List<MediaPickEditBottomBarView.BottomMenuItem> menuList = mediaBottomBar.getMenuList();
        if (menuContainer != null && menuList != null && menuList.size() > 0) {
            for (MediaPickEditBottomBarView.BottomMenuItem menu : menuList) {
                menuContainer.removeView(menu.menuView);
                this.menuList.remove(menu);
            }
        }
    }

    /**
     * The trimmer is a dialog over this editor, which stays open. It returns true only when the
     * trim was applied.
     */
    private TrimCallbackManager.TrimCallback trimResultListener = new TrimCallbackManager.TrimCallback() {
        @Override
        public boolean handle(FragmentActivity activity, TrimVideoParams trimVideoParams, Object object) {
            // Returns false without applying anything when there is no editor yet or the editor
            // has no current entity.
            if (editor != null && editor.getCurrentEntity() != null) {
                editor.applyTrim(trimVideoParams);
                return true;
            }
            return false;
        }

    };

    /**
     * The layout must be inflated before ButterKnife.bind, because the bound fields are looked up
     * in rootView. The EventBus registration and the trim listener with key 0 stay active until
     * releaseResources removes them.
     */
    private void initView(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_media_edit_view, this, true);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        tvSelectNumber = rootView.findViewById(R.id.tv_select_number);
        shadowView = rootView.findViewById(R.id.type_page_bottom_shadow);
        initEditToolCallback();
        setUploadButtonText();
        TrimCallbackManager.getInstance().addListener(0, trimResultListener);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i("TAG", "onLayout: " + mediaBottomBar.getDistance());
        mediaBottomBar.post(() -> {
            layoutMenuButtons();
        });
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Does nothing unless the bottom bar reports a distance below 12. In that case it moves every
     * visible menu button into a new vertical LinearLayout placed at the top right of rlParent,
     * 12dp from the right edge. Each button is centred with 15dp above and 8dp below.
     */
    private void layoutMenuButtons() {
        if (mediaBottomBar.getDistance() < 12) {
            List<MediaPickEditBottomBarView.BottomMenuItem> menuList = mediaBottomBar.getVisibleMenuItems();
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            for (MediaPickEditBottomBarView.BottomMenuItem menu : menuList) {
                // A view can have only one parent, so each button is detached from the bottom bar
                // or the old column before addView, which would otherwise throw
                // IllegalStateException.
                if (menu.menuView.getParent() != null) {
                    ((ViewGroup) menu.menuView.getParent()).removeView(menu.menuView);
                }

                // The cast requires the button's current params to be LinearLayout.LayoutParams;
                // they are edited in place and reused in the new column.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu.menuView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), 15);
                layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 8);
                layoutParams.leftMargin = 0;
                menu.menuView.setLayoutParams(layoutParams);
                linearLayout.addView(menu.menuView);
            }

            linearLayout.setOrientation(LinearLayout.VERTICAL);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 12);

            // The first time, the column is added. Later the old column is replaced only when the
            // new one has buttons, so a call that finds no visible items keeps the existing column
            // and its state.
            if (menuContainer == null) {
                Log.d("TAG", "enforceRuleToMakeSureTheMenuButtonsAreAwayFromTheNextButton: ADD " + linearLayout.getChildCount());
                rlParent.addView(linearLayout, layoutParams);
            } else {
                if (linearLayout.getChildCount() > 0) {
                    Log.d("TAG", "enforceRuleToMakeSureTheMenuButtonsAreAwayFromTheNextButton: REMOVE & ADD " + linearLayout.getChildCount());

                    rlParent.removeView(menuContainer);
                    rlParent.addView(linearLayout, layoutParams);
                } else {
                    return;
                }
            }

            // Recorded only after the column is attached, so removeMenuViews and the show and hide
            // methods act on the column that is on screen.
            menuContainer = linearLayout;
            this.menuList = menuList;
            // Pushes the column down by the adapt region's top margin; this does nothing until
            // applyAdaptRegion has run.
            applyMenuTopMargin();
        }
    }

    private void applyMenuTopMargin() {
        if (menuContainer == null || adaptRegion == null) return;
        ViewLayoutUtils.setViewTopMargin(adaptRegion.getMarginTop(), menuContainer);
    }

    /**
     * Hides the controls whatever isBusy is; the visibility checks avoid redundant setVisibility
     * calls.
     */
    private void hideEditControls() {
        if (editToolView.getVisibility() != GONE) {
            editToolView.setVisibility(GONE);
        }
        if (mediaBottomBar.getVisibility() != GONE) {
            mediaBottomBar.setVisibility(GONE);
        }
        if (menuContainer != null && menuContainer.getVisibility() != GONE) {
            menuContainer.setVisibility(GONE);
        }
        llMusicContainer.setVisibility(GONE);
    }

    /**
     * The music container is shown even while busy, unlike the tool view, the bottom bar and the
     * menu column.
     */
    private void showEditControls() {
        if (!isBusy && editToolView.getVisibility() != VISIBLE) {
            editToolView.setVisibility(VISIBLE);
        }
        if (!isBusy && mediaBottomBar.getVisibility() != VISIBLE) {
            mediaBottomBar.setVisibility(VISIBLE);
        }
        if (!isBusy) {
            if (menuContainer != null && menuContainer.getVisibility() != VISIBLE) {
                menuContainer.setVisibility(VISIBLE);
            }
        }
        llMusicContainer.setVisibility(VISIBLE);
    }

    /**
     * Static helpers that the anonymous editor callback in bindParams calls with the outer
     * instance.
     */
    private static void hideEditControlsFor(MediaPickMediaEditView view) {
        view.hideEditControls();
    }

    private static void showEditControlsFor(MediaPickMediaEditView view) {
        view.showEditControls();
    }

    /**
     * Value 1 hides the bottom bar, tool, music row and select number, and value 2 shows them
     * again. Any other value and a null holder are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditChangeMessage(IntValueHolder intValueHolder) {
        if (intValueHolder == null) return;
        switch (intValueHolder.value) {
            case 1:
                hideBottomBar();
                hideToolAndMusic();
                hideSelectNumber();
                break;
            case 2:
                showBottomBar();
                showToolAndMusic();
                showSelectNumber();
                break;
        }
    }

    /**
     * Any non-null event hides the progress overlay unless markProgressBlocked has set the gate to
     * -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditModeState event) {
        // a non-zero gate keeps the progress visible
        if (progressGate == 0 && event != null) {
            showProgress(false);
        }
    }

    /**
     * Only events with position 2 are handled: the music menu label and the editor's music are
     * both updated from the event's MusicInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicTrimEvent musicTrimEvent) {
        int position = musicTrimEvent == null ? INVALID_INDEX : musicTrimEvent.position;
        if (position == 2) {
            MusicInfo musicInfo = musicTrimEvent.music;
            updateMusicMenu(musicInfo);
            if (editor != null) editor.updateMusic(musicInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShadowViewVisibleChange(BooleanHolder booleanHolder) {
        Log.d(TAG, "onShadowViewVisibleChange: 修改shadowView可见性 -- " + booleanHolder.flag);
        shadowView.setVisibility(booleanHolder.flag ? View.VISIBLE : View.GONE);
    }

    public void setBITrack(TrackReporter track) {
        this.biTrack = track;
    }

    public void setiMediaEditView(MediaEditCallback iMediaEditView) {
        this.mediaEditCallback = iMediaEditView;
    }

    public void onPageShown() {
        // The first call skips editor.onPause and every later call runs it. The marquee starts 500
        // ms after the call.
        if (!isFirstShow && editor != null) {
            editor.onPause();
        }
        tvMusic.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextViewUtils.startMarquee(tvMusic);
            }
        }, 500);
        isFirstShow = false;
    }

    /**
     * 绑定界面关键参数，初始化底部功能按钮，设置部分UI
     */
    public void bindParams(EditMediaParams params, Activity activity, boolean isFromLibrary) {
        this.editParams = params;
        this.isFromLibrary = isFromLibrary;
        String jobId = params.getJobId();
        // A non-empty upload text for the job is cut to 15 characters by StringUtils.truncate;
        // otherwise the default label stays.
        String postText = JobUtils.getJobUploadText(jobId);
        if (!TextUtils.isEmpty(postText)) {
            mediaBottomBar.setPostText(StringUtils.truncate(postText, 15));
        }
        mediaBottomBar.setEditMediaParams(params);
        tvMusic.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_add_music));
        int mediaCount = params.getMediaArrayList().size();
        // The first item is shown as "1 of N", and the label is hidden when there is only one
        // media item.
        updateSelectNumber(DEFAULT_INDEX + 1, mediaCount);

        // A new editor is created on every call, so an earlier editor's state is not carried over.
        editor = new MediaPickEditViewManager(getContext(), mediaContainer, editToolView, this);
        if (adaptRegion != null) editor.setAdaptRegion(adaptRegion);
        if (!menusLoaded) {
            menusLoaded = true;
            initMenus();
        }
        // The music row stays hidden unless the job's types include the music menu below.
        llMusicContainer.setVisibility(GONE);
        llMusic.setVisibility(GONE);
        // Old buttons are removed from both the menu column and the bottom bar before the job's
        // menus are added again.
        removeMenuViews();
        mediaBottomBar.clearMenuItems();
        // The order of the job's ids sets the order of the bottom-bar buttons; ids without a
        // matching menu in menuMap are skipped.
        int[] jobIds = JobUtils.getJobIds(jobId);
        MediaEditBottomBarEntity entity;
        if (jobIds != null) {
            for (int type : jobIds) {
                if (menuMap.containsKey(type)) {
                    BaseEditMenu menu = menuMap.get(type);
                    if (menu == null) continue;
                    // 7 is the music menu type
                    if (type == 7) {
                        if (menu instanceof MusicMenu) {
                            MusicMenu musicMenu = (MusicMenu) menu;
                            llMusicContainer.setVisibility(VISIBLE);
                            llMusic.setVisibility(VISIBLE);
                            musicMenu.bindViews(llMusicContainer, ivMusic, tvMusic);
                        }
                    }
                    // Each menu is pointed at the new editor and params before it is added,
                    // because the menus were created with the first editor passed to initMenus.
                    menu.updateSource(editor, params);
                    mediaBottomBar.addMenuItem(menu, menu.getType());
                }
            }
        }
        // If the first media file cannot be read, the activity is finished and the method returns
        // before the click listener is set and before editor.init runs.
        if (params.getMediaArrayList().size() > 0) {
            entity = params.getMediaArrayList().get(DEFAULT_INDEX);
            if (!new File(entity.getPath()).canRead()) {
                activity.finish();
                return;
            }
            entity = params.getMediaArrayList().get(DEFAULT_INDEX);
            mediaBottomBar.updateMenuItems(entity);
        }

        // The post button does nothing when the editor has no entities or while the progress
        // overlay is marked as showing, which blocks a second tap during compression.
        mediaBottomBar.setMenuClickListener(new MediaPickEditBottomBarView.MenuClickListener() {
            @Override
            public void onMenuClick() {
                if (editor.getEntityCount() == 0) {
                    return;
                }

                if (!isProgressShowing(MediaPickMediaEditView.this)) {
                    // Media longer than the allowed duration stops the post before the progress
                    // overlay appears.
                    if (editor.checkOverDurationEntities()) {
                        return;
                    }
                    // The overlay is shown before saving and compressing starts; it is hidden
                    // later through an EditModeState event or showProgress(false).
                    showProgress(true);
                    editor.saveLocalAndTrack();
                    editor.compressAll();
                }
            }
        });

        // onStart and onAllCleared clear isBusy and show the controls; onFinish and onDismiss set
        // isBusy and hide them.
        MediaPickEditViewManager.MediaPickEditCallback callback = new MediaPickEditViewManager.MediaPickEditCallback() {
            @Override
            public void onStart() {
                setBusy(MediaPickMediaEditView.this, false);
                showEditControlsFor(MediaPickMediaEditView.this);
            }

            @Override
            public void onFinish() {
                setBusy(MediaPickMediaEditView.this, true);
                hideEditControlsFor(MediaPickMediaEditView.this);
            }

            @Override
            public void onDismiss() {
                setBusy(MediaPickMediaEditView.this, true);
                hideEditControlsFor(MediaPickMediaEditView.this);
            }

            @Override
            public void onViewTypeAdded(ViewType type) {
                // Brush drawing leaves the controls as they are; every other view type hides them
                // while it is added and shows them again when it is removed.
                if (type == ViewType.BRUSH_DRAWING) return;
                hideEditControlsFor(MediaPickMediaEditView.this);
            }

            @Override
            public void onViewTypeRemoved(ViewType type) {
                if (type == ViewType.BRUSH_DRAWING) return;
                showEditControlsFor(MediaPickMediaEditView.this);
            }

            @Override
            public void onPageChanged(int position) {
                setCurrentIndex(MediaPickMediaEditView.this, position);
                // The position indexes params' media list directly, so the bottom bar is refreshed
                // for the entity now on screen.
                MediaEditBottomBarEntity entity = params.getMediaArrayList().get(position);
                mediaBottomBar.refreshMenuItems(entity, editor);
                setSelectNumber(MediaPickMediaEditView.this, position + 1, params.getMediaArrayList().size());
                // A picture type starting with "image" is tracked as "photo" and anything else as
                // "video", with a one-based position.
                String mediaType = params.getMediaArrayList().get(position).getPictureType().startsWith("image") ? "photo" : "video";
                getBiTrack(MediaPickMediaEditView.this).trackNamedTail(params.getJobId(), mediaType, position + 1);
            }

            @Override
            public void onAllCleared() {
                setBusy(MediaPickMediaEditView.this, false);
                showEditControlsFor(MediaPickMediaEditView.this);

            }
        };
        // Called last, so that the menus, the bottom bar and the callback are ready before the
        // editor starts reporting events.
        editor.init(params, callback);
    }

    private static TrackReporter getBiTrack(MediaPickMediaEditView view) {
        return view.biTrack;
    }

    /**
     * Returns one key, the text-edit listener whose getKey is "text_post".
     */
    public List<CallbackKey> createCallbacks() {
        List<CallbackKey> callbackKeys = new ArrayList<>();

        textEditListener = new TextEditListener();
        callbackKeys.add(textEditListener);
        return callbackKeys;
    }

    /**
     * Deletes the picked files only when the params ask for it; a failed delete is not reported.
     */
    public void deleteSourceFiles() {
        // remove temp files
        if (editParams != null && editParams.getMediaArrayList().size() > 0 && editParams.isShouldDeleteFile()) {
            for (MediaEditBottomBarEntity entity : editParams.getMediaArrayList()) {
                if (!TextUtils.isEmpty(entity.getPath())) {
                    File file = new File(entity.getPath());
                    if (file.canRead() && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Returns whether any of the media has been edited.
     */
    public boolean hasAnyEdit() {
        if (editParams != null && editParams.getMediaArrayList().size() > 0) {
            for (int index = 0; index < editParams.getMediaArrayList().size(); index++) {
                MediaEditBottomBarEntity entity = editParams.getMediaArrayList().get(index);
                if (entity.hasUIEdit() || editor.hasLayerContent(index) || entity.getEditFlag() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls editor.release(); does nothing before bindParams.
     */
    public void pauseEditor() {
        if (editor != null) {
            editor.release();
        }
    }

    /**
     * Calls editor.onPause(); does nothing before bindParams.
     */
    public void destroyEditor() {
        if (editor != null) {
            editor.onPause();
        }
    }

    /**
     * Pauses the editor's music only, if an editor exists.
     */
    public void stopEditor() {
        if (editor != null) {
            editor.pauseMusic();
        }
    }

    /**
     * Stops the background music; it needs bindParams to have run because there is no null check.
     */
    public void releaseEditor() {
        editor.stopBgm();
    }

    /**
     * Tracks the media at currentIndex as photo or video with a one-based position; it needs
     * setBITrack to have been called.
     */
    public void trackPageView() {
        if (editParams != null && editParams.getMediaArrayList().size() > 0 && currentIndex < editParams.getMediaArrayList().size()) {
            MediaEditBottomBarEntity entity = editParams.getMediaArrayList().get(currentIndex);
            String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
            biTrack.trackNamedLevel(editParams.getJobId(), mediaType, currentIndex + 1);
        }
    }

    public void resumeEditor() {
        if (editor != null) {
            editor.refreshCurrentLayer();
        }
    }

    /**
     * The source defaults to "media_library" when the params give none. When the call is not from
     * editing, it also tracks the current item and prepares the bottom-bar menus for it.
     */
    public void onConfirm(boolean isFromedit) {
        if (editParams == null) {
            return;
        }
        String fromSource;
        if (!TextUtils.isEmpty(editParams.getFromSource())) {
            fromSource = editParams.getFromSource();
        } else {
            fromSource = "media_library";
        }
        biTrack.trackRecordEvent(editParams.getJobId(),
                editParams.getMediaArrayList().size(),
                fromSource, isFromedit, editParams.getTemplateId());
        if (!isFromedit && currentIndex < editParams.getMediaArrayList().size()) {
            MediaEditBottomBarEntity entity = editParams.getMediaArrayList().get(currentIndex);
            String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
            biTrack.trackNamedTail(editParams.getJobId(), mediaType, currentIndex + 1);
            mediaBottomBar.prepareMenuItems(entity);
        }
    }

    /**
     * Keeps the progress overlay up through EditModeState events until markProgressUnblocked.
     */
    public void markProgressBlocked() {
        progressGate = -1;
    }

    /**
     * A null intent or a missing "magic_entity" extra passes null to the editor.
     */
    public void onMagicResult(Intent intent) {
        final SSZMediaMagicEffectEntity entity;
        if (intent != null && intent.hasExtra("magic_entity")) {
            entity = intent.getParcelableExtra("magic_entity");
        } else {
            entity = null;
        }
        editor.setMagicEffect(entity);
    }

    /**
     * Returns what editor.hideTextEdit() returns, or false before bindParams.
     */
    public boolean isEditorDirty() {
        if (editor != null) {
            return editor.hideTextEdit();
        }
        return false;
    }

    /**
     * When coming back from the magic screen, it deletes the source files and stops the music
     * first. It then returns whether the editor needs saving.
     */
    public boolean handleBack(boolean isFromMagic) {
        if (isFromMagic) {
            deleteSourceFiles();
            releaseEditor();
        }
        return editor.isSaveRequired();
    }

    /**
     * Undoes the registrations made in initView; without it EventBus keeps a reference to this
     * view.
     */
    public void releaseResources() {
        EventBus.getDefault().unregister(this);
        TrimCallbackManager.getInstance().removeListener(0, trimResultListener);
        MagicEffectMemoryCache.getInstance().removeDownloadInfo(1, -1);
    }

    /**
     * Ignored before bindParams. Otherwise it updates the editor and then the music menu label.
     */
    public void applyMusic(MusicInfo musicInfo) {
        if (editor != null) {
            editor.setMusic(musicInfo);
            updateMusicMenu(musicInfo);
        }
    }

    public void markProgressUnblocked() {
        progressGate = 0;
    }

    /**
     * Posts to the main thread, so it can be called from any thread; the visible change and the
     * isProgressShowing flag both happen in that runnable.
     */
    public void showProgress(boolean flag) {
        MainThreadExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    setProgressShowing(MediaPickMediaEditView.this, true);
                    progressLayout.setVisibility(VISIBLE);
                    progressWheel.spin();
                } else {
                    setProgressShowing(MediaPickMediaEditView.this, false);
                    progressLayout.setVisibility(GONE);
                    progressWheel.stopSpinning();
                }
            }
        });
    }

    /**
     * Result 0 or 2 tracks a cancel; result 1 tracks a confirm and calls onBackConfirmed; other
     * results and errors do nothing. getContext() must be an Activity for the cast.
     */
    public void showBackConfirmDialog() {
        DialogInfo dialog = new DialogInfo.Builder()
                .positiveText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_confirm))
                .negativeText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_cancel)).cancelable(true)
                .message(LocalizedResourceUtil.getString(R.string.media_sdk_trim_back_toast)).build();
        Sdk.getConfig().getDialog().showDialog((Activity) getContext(), dialog, new ResultCallback<Integer>() {
            @Override
            public void onError(int i, @Nullable String s) {

            }

            @Override
            public void onSuccess(Integer integer) {
                if (integer == 2 || integer == 0) {
                    if (editParams != null) {
                        getBiTrack(MediaPickMediaEditView.this).trackProgressValue(editParams.getJobId(), editor.getCurrentPosition() + 1);
                        editor.notifyAllLayers("back_cancel");
                        editor.trackAllMagicEffects("back_cancel");
                        editor.trackAllUploads("back_cancel");
                    }
                } else if (integer == 1) {
                    if (editParams != null) {
                        getBiTrack(MediaPickMediaEditView.this).trackArrayEvent(editParams.getJobId(), "save_local", editor.buildToolsJson(true), editor.getCurrentPosition() + 1);
                        editor.notifyAllLayers("back_confirm");
                        editor.trackAllMagicEffects("back_confirm");
                        editor.trackAllUploads("back_confirm");
                    }
                    if (mediaEditCallback != null) {
                        mediaEditCallback.onBackConfirmed();
                    }
                }
            }
        });
        // Runs as soon as the dialog is shown, before the user picks anything.
        if (editParams != null) {
            biTrack.trackArrayIndex(editParams.getJobId(), "save_local", editor.buildToolsJson(true), editor.getCurrentPosition() + 1);
        }
    }

    /**
     * A null region is ignored. The tool view gets the region's top margin, and the music row gets
     * 10dp side and bottom padding with the top margin plus 12dp on top. For example, a margin of
     * 40px at density 2 gives 40 + 24 = 64px of top padding.
     */
    public void applyAdaptRegion(AdaptRegion adaptRegion, boolean isCustomizedUI) {
        if (adaptRegion == null) return;
        this.adaptRegion = adaptRegion;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editToolView.getLayoutParams();
        layoutParams.topMargin = adaptRegion.getMarginTop();
        editToolView.setLayoutParams(layoutParams);
        int paddingDP = ScreenUtils.dip2px(getContext(), 10);
        int topPaddingDP = adaptRegion.getMarginTop() + ScreenUtils.dip2px(getContext(), 12);
        llMusicContainer.setPadding(paddingDP, topPaddingDP, paddingDP, paddingDP);
        mediaBottomBar.adjustBottomContainer(adaptRegion, isCustomizedUI);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSelectNumber.getLayoutParams();
        // Places the select-number label 17dp above the bottom bar.
        lp.addRule(RelativeLayout.ABOVE, R.id.media_bottom_bar);
        lp.bottomMargin = ScreenUtils.dip2px(getContext(), 17);
        tvSelectNumber.setLayoutParams(lp);
        if (editor != null) editor.setAdaptRegion(this.adaptRegion);
        applyMenuTopMargin();
    }

    /**
     * Hides the bottom bar, the menu column and the music row, leaving the tool view as it is.
     */
    public void hideBottomBar() {
        mediaBottomBar.setVisibility(View.GONE);
        if (menuContainer != null && menuContainer.getVisibility() != GONE) {
            menuContainer.setVisibility(GONE);
        }

        llMusicContainer.setVisibility(View.GONE);
    }

    /**
     * Restarts the music title marquee, since the row was hidden.
     */
    public void showBottomBar() {
        mediaBottomBar.setVisibility(View.VISIBLE);
        if (menuContainer != null && menuContainer.getVisibility() != VISIBLE) {
            menuContainer.setVisibility(VISIBLE);
        }
        llMusicContainer.setVisibility(VISIBLE);
        TextViewUtils.startMarquee(tvMusic);
    }

    public void hideToolAndMusic() {
        editToolView.setVisibility(GONE);
        llMusicContainer.setVisibility(GONE);
    }

    public void showToolAndMusic() {
        editToolView.setVisibility(View.VISIBLE);
        llMusicContainer.setVisibility(View.VISIBLE);
        TextViewUtils.startMarquee(tvMusic);
    }

    public void hideSelectNumber() {
        tvSelectNumber.setVisibility(GONE);
    }

    /**
     * Shows the existing label only when there is more than one media item; it does not change the
     * text.
     */
    public void showSelectNumber() {
        if (editParams != null && editParams.getMediaArrayList() != null && editParams.getMediaArrayList().size() > 1 && tvSelectNumber != null) {
            tvSelectNumber.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns what editor.handleBackPress() returns, or false before bindParams.
     */
    public boolean isEditorBusy() {
        if (editor != null) {
            return editor.handleBackPress();
        }
        return false;
    }

    /**
     * Implemented by the host and set through setiMediaEditView; each call is skipped while no
     * host is set.
     */
    public interface MediaEditCallback {
        void onEditToolClick();

        void onBackConfirmed();
    }

    @BindView(R.id.media_container)
    public FrameLayout mediaContainer;
    @BindView(R.id.iv_music)
    public ImageView ivMusic;
    @BindView(R.id.tv_music)
    public RobotoTextView tvMusic;

    @BindView(R.id.media_bottom_bar)
    public MediaPickEditBottomBarView mediaBottomBar;
    @BindView(R.id.edit_tool_view)
    public MediaPickEditToolView editToolView;

    /**
     * Hides the bottom bar, the tool view, the music row and the select number while the text
     * editor is open, and restores them when it stops.
     */
    public class TextEditListener implements TextEditDialogFragment.TextEditListener {

        @Override
        public void onEditConfirmed(TextEditInfo editInfo, boolean isNeedModify) {
            // Empty text adds no sticker, and nothing happens when the editor has no current
            // layer.
            if (!TextUtils.isEmpty(editInfo.getText())) {
                EditLayer editLayer = editor.getCurrentEditLayer();
                if (editLayer == null) return;
                editLayer.getStickerInstance().addSticker(editInfo);
                if (editInfo.getStickerView() != null) {
                    // compress the sticker after a short delay
                    editInfo.getStickerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the layer captured at confirm time, so the sticker is
                            // compressed on that layer even if the page changes during the 200 ms
                            // delay.
                            editLayer.getStickerCompressManager().compressSticker(editInfo, editLayer);
                        }
                    }, 200);
                }
            }
        }

        @Override
        public void onDismissed() {
            //do nothing
        }

        @Override
        public void onEditStarted() {

        }

        @Override
        public void onStart() {
            hideBottomBar();
            hideToolAndMusic();
            hideSelectNumber();
        }

        @Override
        public void onEditCancelled() {

        }

        @Override
        public void onPageChanged(int position) {
            //do nothing
        }

        @Override
        public void onTextColorChanged(int position) {

        }

        @Override
        public void onHighlightChanged() {

        }

        @Override
        public void onStop() {
            showBottomBar();
            showToolAndMusic();
            showSelectNumber();
        }

        @Override
        public String getKey() {
            return "text_post";
        }

        @Override
        public void onAnimationStarted() {

        }
    }

    /**
     * The static accessors below let the anonymous callbacks read and write this view's fields.
     */
    private static void setProgressShowing(MediaPickMediaEditView view, boolean isProgressShowing) {
        view.isProgressShowing = isProgressShowing;
    }

    private static boolean isProgressShowing(MediaPickMediaEditView editView) {
        return editView.isProgressShowing;
    }

    private static void setSelectNumber(MediaPickMediaEditView editView, int position, int mediaCount) {
        editView.updateSelectNumber(position, mediaCount);
    }

    /**
     * The returned value is the same index that was passed in.
     */
    private static int setCurrentIndex(MediaPickMediaEditView view, int currentIndex) {
        view.currentIndex = currentIndex;
        return currentIndex;
    }

    private static boolean setBusy(MediaPickMediaEditView view, boolean isBusy) {
        view.isBusy = isBusy;
        return isBusy;
    }
}
