/*
 * Shows the images gathered by the host CameraActivity, either camera bitmaps or album items, as a
 * row of maxChoices thumbnail slots above a large preview of the selected one. onCreateView takes
 * the lists and listener from the activity, reads the slot count and size limit from the intent,
 * inflates the slots and calls refreshUI. refreshUI fills used slots with images and empty ones
 * with an add icon, then updates the upload count. Tapping a slot selects it, or turns capture off
 * in the activity when the slot is empty; delete removes the selected image. Album images are
 * decoded and compressed on demand and cached by path.
 */
package com.dalveren.bke.lib.media.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.media.widget.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片预览
 */
public class ImagesPreviewFragment extends Fragment implements SeabankClickListener {
  public static final String TAG = "ImagesPreviewFragment";

  /**
   * Records which list was filled when the view was created; it is read only through isFromAlbum.
   */
  public enum ImagesSource {
    FROM_CAMERA, FROM_ALBUM
  }

  private View rootView;
  private CropImageView previewImage;
  private TextView uploadButton;
  private ImageView deleteButton;
  private LinearLayout imagesContainer;

  // 打开时传入
  private int maxChoices = 5;
  /**
   * Target size passed to compressBitmapToSize for album images; it is 5120 unless the intent sets
   * it.
   */
  private int sizeLimit = 5120;
  private ArrayList<Bitmap> cameraBitmaps = new ArrayList<>();
  private ArrayList<ImageItem> albumItems = new ArrayList<>();
  /**
   * Compressed album bitmaps keyed by file path; cleared in each onCreateView, and the entry of a
   * deleted album item is removed.
   */
  private final HashMap<String, Bitmap> bitmapCache = new HashMap<>();

  /**
   * Index of the highlighted slot; -1 means none, which happens when both lists are empty.
   */
  private int selectedIndex = -1;
  private ImagesSource imagesSource = ImagesSource.FROM_CAMERA;


  @Nullable
  private ImagesPreviewListener listener;

  public HashMap<String, Bitmap> getBitmapCache() {
    return bitmapCache;
  }

  public interface ImagesPreviewListener {
    void onItemSelected(ImagesPreviewFragment previewFragment, View view, boolean hasPhoto);

    void onViewClick(ImagesPreviewFragment previewFragment, View view);
  }

  private void refreshUI() {
    AdapterCore.getLogHandler().info(TAG, "refreshUI");
    // The loop reads child i for every slot, so the container must already hold at least
    // maxChoices children; onCreateView adds them before the first call.
    for (int i = 0; i < maxChoices; i++) {
      View childView = imagesContainer.getChildAt(i);
      ImageView image = childView.findViewById(R.id.small_preview_image);
      // The image count is the larger list size; with 3 camera bitmaps and no album items, slots 0
      // to 2 show images and slots 3 and 4 show the add icon.
      int maxCount = Math.max(cameraBitmaps.size(), albumItems.size());
      boolean isImage = i < maxCount;
      if (isImage) {
        image.setImageBitmap(getBitmap(i));
      } else {
        image.setImageResource(R.mipmap.bke_ic_add);
      }
      image.setSelected(i == selectedIndex);
      if (i == selectedIndex) {
        previewImage.setImageBitmap(getBitmap(i));
      }
    }
    uploadButton.setText(String.format(getResources().getString(R.string.bke_text_upload_number), Math.max(cameraBitmaps.size(), albumItems.size())));
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.bke_fragment_images_preview, container, false);
    previewImage = rootView.findViewById(R.id.image_preview);
    previewImage.setFocusStyle(CropImageView.Style.NONE);
    deleteButton = rootView.findViewById(R.id.iv_delete);
    uploadButton = rootView.findViewById(R.id.tv_upload);
    imagesContainer = rootView.findViewById(R.id.ll_images);

    // The casts require the host to be a CameraActivity; deletions below act on the lists obtained
    // here.
    cameraBitmaps = ((CameraActivity) getActivity()).getBitmaps();
    albumItems = ((CameraActivity) getActivity()).getImageItems();
    listener = ((CameraActivity) getActivity()).getPreviewCallback();
    bitmapCache.clear();

    // An empty camera list marks the source as album, even when the album list is empty too.
    imagesSource = cameraBitmaps.size() == 0 ? ImagesSource.FROM_ALBUM : ImagesSource.FROM_CAMERA;

    if (getActivity() != null) {
      Intent intent = getActivity().getIntent();
      if (intent != null) {
        maxChoices = intent.getIntExtra("extra_key_max_choices_count",
            5);
        sizeLimit = intent.getIntExtra("extra_image_size_limit",
            5120);
      }
    }

    // Selection starts on the last image: with 4 images it is 3, and with none it is -1.
    selectedIndex = Math.max(cameraBitmaps.size(), albumItems.size()) - 1;

    uploadButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);

    for (int i = 0; i < maxChoices; i++) {
      View layout = LayoutInflater.from(getActivity()).inflate(R.layout.bke_item_preview_image,
          null, false);
      // The slot index is stored as the tag and read back in onPreviewItemClick.
      layout.setTag(i);
      layout.setOnClickListener(view -> onPreviewItemClick(layout, view));
      imagesContainer.addView(layout);
    }
    refreshUI();
    View topLayout = rootView.findViewById(R.id.topLayout);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
    layoutParams.topMargin = ImmersionBarHelper.getStatusBarHeight(getActivity());
    return rootView;
  }

  private void onPreviewItemClick(View view, View view1) {
    try {
      int clickIndex = (int) view.getTag();
      // A slot counts as filled when its index is below the image count; the listener is told
      // before the selection changes.
      boolean hasPhoto = clickIndex < Math.max(cameraBitmaps.size(), albumItems.size());
      if (null != listener) {
        listener.onItemSelected(this, view, hasPhoto);
      }
      if (hasPhoto) {
        // Clears the old highlight, moves the selection to the tapped slot and shows its bitmap in
        // the large preview.
        imagesContainer.getChildAt(selectedIndex).findViewById(R.id.small_preview_image).setSelected(false);
        selectedIndex = (int) view.getTag();
        imagesContainer.getChildAt(selectedIndex).findViewById(R.id.small_preview_image).setSelected(true);
        previewImage.setImageBitmap(getBitmap(selectedIndex));
      } else {
        // Tapping an empty slot calls setCaptureEnabled(false) on the host.
        if (getActivity() instanceof CameraActivity) {
          ((CameraActivity) getActivity()).setCaptureEnabled(false);
        }
      }
    } catch (ClassCastException ex) {
      // A tag that is not an Integer only logs a warning, and the selection does not change.
      AdapterCore.getLogHandler().warn(TAG, "view.getTag() is not integer " + ex);
    }
  }

  @Override
  public void onSeabankClick(View v) {
    // The listener sees every click before the built-in handling of upload and delete.
    if (null != listener) {
      listener.onViewClick(this, v);
    }

    int id = v.getId();
    if (R.id.tv_upload == id) {
      if (getActivity() instanceof CameraActivity) {
        ((CameraActivity) getActivity()).onCameraClosed();
      }
    } else if (R.id.iv_delete == id) {
      AdapterCore.getLogHandler().info(TAG, "delete");
      // Deleting the only image clears both lists, calls setCaptureEnabled(false) on the host and
      // returns before refreshUI.
      if (Math.max(cameraBitmaps.size(), albumItems.size()) == 1) {
        cameraBitmaps.clear();
        albumItems.clear();
        if (getActivity() instanceof CameraActivity) {
          ((CameraActivity) getActivity()).setCaptureEnabled(false);
        }
        return;
      }
      // Otherwise the selected entry is removed from the camera list if that list has any entries,
      // or else from the album list together with its cached bitmap.
      if (cameraBitmaps.size() != 0) {
        cameraBitmaps.remove(selectedIndex);
      } else if (albumItems.size() != 0) {
        bitmapCache.remove(albumItems.get(selectedIndex).path);
        albumItems.remove(selectedIndex);
      } else {
        AdapterCore.getLogHandler().warn(TAG, "impossible case");
      }
      // The selection moves back one slot but never below 0: a selection of 2 becomes 1, and a
      // selection of 0 stays 0.
      selectedIndex = Math.max(selectedIndex - 1, 0);
      refreshUI();
    }
  }


  public Bitmap getBitmap(int index) {
    // Album items take precedence: an index inside the album list is served from the cache, with
    // decoding and compressing on first use, and any other index is looked up in the camera list,
    // which throws if the index is out of range there as well.
    if (albumItems.size() > index) {
      ImageItem imageItem = albumItems.get(index);
      String path = imageItem.path;

      if (!bitmapCache.containsKey(path)) {
        Bitmap bitmap = BitmapUtils.getBitmapFromFile(getResources().getDisplayMetrics(), path);
        Bitmap compress = BitmapUtils.compressBitmapToSize(bitmap, sizeLimit);
        bitmapCache.put(path, compress);
      }
      return bitmapCache.get(path);
    }
    return cameraBitmaps.get(index);
  }

  public boolean isFromAlbum() {
    return imagesSource == ImagesSource.FROM_ALBUM;
  }


  @Override
  public void onClick(View view) {
    ClickDebouncer.handleClick(this, view);
  }
}
