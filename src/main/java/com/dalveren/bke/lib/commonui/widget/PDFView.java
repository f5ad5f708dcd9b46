package com.dalveren.bke.lib.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a local PDF file as a vertical list of page images (rendered with PdfRenderer on one
 * worker thread), with a divider between pages, an empty header above the first page and
 * optional pinch zoom.
 */
public class PDFView extends RecyclerView {

    /**
     * Told the 1-based page shown at the bottom of the list and the page count on scroll.
     */
    public interface OnPageChangedListener {
        void onPageChanged(int curPage, int totalPage);
    }

    private ExecutorService renderer = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint dividerPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private PdfRenderer pdfRenderer;
    private float dividerHeight;
    private float headerHeight;
    private boolean canZoom;
    private float maxScale = 3f;
    private float scale = 1f;
    private OnPageChangedListener pageChangedListener;

    public PDFView(@NonNull Context context) {
        this(context, null);
    }

    public PDFView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        dividerPaint.setColor(Color.LTGRAY);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.top = (int) (position == 0 ? headerHeight : dividerHeight);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) > 0) {
                        c.drawRect(0, child.getTop() - dividerHeight, parent.getWidth(), child.getTop(), dividerPaint);
                    }
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                if (pageChangedListener != null && pdfRenderer != null && manager != null) {
                    pageChangedListener.onPageChanged(manager.findLastVisibleItemPosition() + 1, pdfRenderer.getPageCount());
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerHeight(float height) {
        dividerHeight = height;
        invalidateItemDecorations();
    }

    public void setHeaderHeight(float height) {
        headerHeight = height;
        invalidateItemDecorations();
    }

    /**
     * How many pages beyond the visible ones stay rendered.
     */
    public void setOffscreenPageLimit(int limit) {
        setItemViewCacheSize(Math.max(2, limit));
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    /**
     * Opens the PDF at path and lists its pages; an unreadable file shows nothing.
     */
    public void showPdfFromPath(String path) {
        closeRenderer();
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fd);
        } catch (Exception e) {
            pdfRenderer = null;
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
            }
        }
        setAdapter(new PageAdapter());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (canZoom) {
            scaleDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (renderer.isShutdown()) {
            renderer = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeRenderer();
        renderer.shutdown();
    }

    private void closeRenderer() {
        final PdfRenderer old = pdfRenderer;
        pdfRenderer = null;
        if (old != null) {
            if (renderer.isShutdown()) {
                old.close();
            } else {
                renderer.execute(old::close);
            }
        }
    }

    private class PageAdapter extends Adapter<ViewHolder> {
        private final PdfRenderer document = pdfRenderer;

        @Override
        public int getItemCount() {
            return document == null ? 0 : document.getPageCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView page = (ImageView) holder.itemView;
            page.setImageBitmap(null);
            int width = Math.max(1, getWidth());
            renderer.execute(() -> {
                if (document != pdfRenderer) {
                    return;
                }
                Bitmap bitmap;
                try (PdfRenderer.Page pdfPage = document.openPage(position)) {
                    int height = Math.max(1, width * pdfPage.getHeight() / Math.max(1, pdfPage.getWidth()));
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                } catch (Exception e) {
                    return;
                }
                mainHandler.post(() -> {
                    if (holder.getAdapterPosition() == position) {
                        page.setImageBitmap(bitmap);
                    }
                });
            });
        }
    }
}
