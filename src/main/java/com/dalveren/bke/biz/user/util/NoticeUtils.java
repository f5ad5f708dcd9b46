/*
 * Shows a cached notice's HTML content in a TextView, cutting long text to a few lines and ending
 * it with an ellipsis and a tappable "show more" tail that opens a dialog with the full text.
 * showNotice finds the notice in NoticeHelper's cache and makes one instance per call. That
 * instance holds fullText and displayText, and drawNoticeText measures and builds them.
 * setupReadMore then adds the tail spans, and applyToView puts the result on the view. Every HTML
 * link becomes a clickable span that calls the one static HtmlLinkHandler shared by all instances.
 * When that handler's canHandle is true, two lines are kept instead of three, and "show more"
 * moves to its own padded line.
 */
package com.dalveren.bke.biz.user.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.biz.base.service.notice.NoticeResponse;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickableSpan;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * 公告展示
 */
public class NoticeUtils {

    private static final String LOG_TAG = "NoticeUtils";
    private static final String ELLIPSIS = "...";

    private SpannableStringBuilder fullText;//完整文字，不截断
    private SpannableStringBuilder displayText;//截断加上查看更多
    /**
     * Static, so one handler serves every instance; null means links do nothing on tap and long
     * text uses the three-line layout.
     */
    private static HtmlLinkHandler htmlLinkHandler;

    /**
     * The block is made visible here, before drawing, so it stays visible even if drawNoticeText
     * later returns early.
     */
    public NoticeUtils(View noticeView) {
        if (noticeView != null) {
            noticeView.setVisibility(View.VISIBLE);
        }
    }

    private SpannableStringBuilder getFullText() {
        return fullText;
    }

    private SpannableStringBuilder getDisplayText() {
        return displayText;
    }

    /**
     * 简化版：直接显示公告，不带callback
     */
    public static void showNoticeSimple(@NonNull final BaseActivity activity,
                                        @NonNull final String newsLetterCode,
                                        @NonNull final View noticeBlock,
                                        @NonNull final TextView noticeDescText) {
        showNotice(activity, newsLetterCode, noticeBlock, noticeDescText, null, null);
    }

    /**
     * 带标题的公告展示
     */
    public static void showNoticeWithTitle(@NonNull final BaseActivity activity,
                                           @NonNull final String newsLetterCode,
                                           @NonNull final View noticeBlock,
                                           @NonNull final TextView noticeDescText,
                                           @Nullable final TextView noticeTitleText) {
        showNotice(activity, newsLetterCode, noticeBlock, noticeDescText, noticeTitleText, null);
    }

    /**
     * 带回调的公告展示
     */
    public static void showNoticeWithCallback(@NonNull final BaseActivity activity,
                                              @NonNull final String newsLetterCode,
                                              @NonNull final View noticeBlock,
                                              @NonNull final TextView noticeDescText,
                                              @Nullable final NoticeCallback callback) {
        showNotice(activity, newsLetterCode, noticeBlock, noticeDescText, null, callback);

    }

    /**
     * 公告展示
     */
    public static void showNotice(@NonNull final BaseActivity activity,
                                  @NonNull final String newsLetterCode,
                                  @NonNull final View noticeBlock,
                                  @NonNull final TextView noticeDescText,
                                  @Nullable final TextView noticeTitleText,
                                  @Nullable final NoticeCallback callback) {
        // Only notices already in the cache are shown and nothing is fetched. A missing key, a
        // null item or empty content leaves the block's visibility alone and skips the callback.
        if (NoticeHelper.getInstance().getCachedNotices().containsKey(newsLetterCode)) {
            NoticeResponse.NoticeItem noticeItem = NoticeHelper.getInstance().getCurrentNotice(newsLetterCode);
            if (noticeItem == null) {
                return;
            }
            String content = noticeItem.content;
            if (!TextUtils.isEmpty(content)) {
                final NoticeUtils tmpNoticeUtils = new NoticeUtils(noticeBlock);
                // 只有在明确指定了标题显示控件时才显示标题
                if (noticeTitleText != null && !TextUtils.isEmpty(noticeItem.title)) {
                    noticeTitleText.setText(noticeItem.title);
                }
                // 传递公告标题，但不强制要求标题控件一定存在
                tmpNoticeUtils.drawNoticeText(activity, noticeItem.title, content, noticeDescText);
                AdapterCore.getLogHandler().info(LOG_TAG, "content is : " + noticeItem.content);
                if (callback != null) {
                    // Fires once the text has been handed to drawNoticeText, even when that method
                    // gave up because the activity was no longer alive.
                    callback.onNoticeShown();
                }
            }
        }
    }

    public void drawNoticeWithoutTitle(BaseActivity activity, String content, TextView noticeDescText) {
        drawNoticeText(activity, null, content, noticeDescText);
    }

    public void drawNoticeText(final BaseActivity activity, String title, String content, TextView noticeDescText) {
        if (!ActivityUtils.isActivityAlive(activity)
                || TextUtils.isEmpty(content)
                || noticeDescText == null) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "NoticeUtils drawNoticeText error:" + activity + "   content:" + TextUtils.isEmpty(content) + "   noticeDesc:" + noticeDescText);
            return;
        }
        // The handler's answer picks the layout: two lines with "show more" on a line of its own,
        // or three lines with "show more" at the end of the last one.
        boolean shouldHandle = shouldHandleLink(activity);
        String more = activity.getResources().getString(R.string.bke_field_show_more);
        SpannableStringBuilder spannableStringBuilder = parseHtmlToSpannable(content);
        TextPaint textPaint = noticeDescText.getPaint();
        int maxLine = 3;
        if (shouldHandle) {
            maxLine = 2;
        }
        // The width is the screen width less 32dp, not the TextView's measured width, so the cut
        // points only match a view laid out that way.
        int textMaxWidth = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(activity, 32f);
        StaticLayout contentStaticLayout = new StaticLayout(spannableStringBuilder, textPaint,
                textMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = contentStaticLayout.getLineCount();
        // Short content leaves fullText null, and that is the sign setupReadMore uses to skip the
        // "show more" span.
        if (lineCount <= maxLine) {
            // 内容较少，不需要展开
            displayText = parseHtmlToSpannable(content);
        } else {
            // Parsed a second time so fullText is a separate copy that the replace below, done on
            // spannableStringBuilder, does not cut.
            fullText = parseHtmlToSpannable(content);
            // Width of the last line that is kept (index maxLine - 1).
            int textWidth = (int) contentStaticLayout.getLineWidth(maxLine - 1);

            StaticLayout tipStaticLayout = new StaticLayout(more, textPaint,
                    textMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

            StaticLayout ellipsisStaticLayout = new StaticLayout(ELLIPSIS, textPaint,
                    textMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

            float tipTextWidth = tipStaticLayout.getLineWidth(0);
            float ellipsisWidth = ellipsisStaticLayout.getLineWidth(0);

            // Room left for text on the last kept line. For example, with a width of 1000, "show
            // more" at 150 and the ellipsis at 30, this is 820; with a handler it is 970, because
            // "show more" goes on a new line.
            int available = (int) ((shouldHandle ? textMaxWidth : textMaxWidth - tipTextWidth) - ellipsisWidth);
            //计算内容在第几字符处结束该行
            int length;
            // The cut point is a character index, taken from where the first dropped line starts.
            // When the last kept line is too wide, the index backs off by the number of characters
            // in the tail, not by their width. For example, with the next line starting at 120,
            // the cut is 119 or, without a handler, 120 - 1 - 3 - length of "show more".
            if (textWidth < available) {
                length = contentStaticLayout.getLineStart(maxLine) - 1;
            } else {
                length = contentStaticLayout.getLineStart(maxLine) - 1 - ELLIPSIS.length();
                if (!shouldHandle) {
                    length -= activity.getResources().getString(R.string.bke_field_show_more).length();
                }
            }
            CharSequence moreTip;
            if (!shouldHandle) {
                moreTip = ELLIPSIS + activity.getResources().getString(R.string.bke_field_show_more);
            } else {
                moreTip = ELLIPSIS;
            }
            // Everything from the cut to the end is replaced, so without a handler displayText
            // ends with the "show more" string itself, which setupReadMore relies on.
            spannableStringBuilder.replace(length, spannableStringBuilder.length(), moreTip);
            if (shouldHandle) {
                // Counts how many spaces fill the width left beside "show more", to push it to the
                // right of a new line. For example, (1000 - 150) / 10 gives 85, and "%-85s" of " "
                // is 85 spaces.
                int spaceWidth = (int) ((textMaxWidth - tipTextWidth) / textPaint.measureText(" "));
                String str = String.format("%-" + spaceWidth + "s", " ");
                // displayText still ends with "show more" here, so the end-relative indices in
                // setupReadMore cover it in this layout as well.
                spannableStringBuilder.append("\n").append(str).append(more);
            }
            displayText = spannableStringBuilder;
        }

        setupReadMore(activity, noticeDescText, title);
    }

    /**
     * Asked again on every call, including from setupReadMore, so a handler whose answer changes
     * between the two calls gets mismatched layout and spans.
     */
    private boolean shouldHandleLink(BaseActivity activity) {
        if (htmlLinkHandler != null) {
            return htmlLinkHandler.canHandle(activity);
        }
        return false;
    }

    private void setupReadMore(@NonNull final BaseActivity activity,
                               @NonNull final TextView noticeDescText,
                               @Nullable final String title) {
        if (!TextUtils.isEmpty(getFullText())) {

            // The span covers the last N characters, where N is the length of "show more", because
            // both truncated layouts end with that string.
            int startIndex = getDisplayText().length() - activity.getResources().getString(R.string.bke_field_show_more).length();
            int endIndex = getDisplayText().length();
            getDisplayText().setSpan(new SeabankClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (isClickAllowed()) {
                        // Opens the dialog with the untruncated text; when isClickAllowed refuses,
                        // the tap is only logged.
                        showNoticeDialog(title, fullTextOf(NoticeUtils.this), activity);
                    } else {
                        AdapterCore.getLogHandler().debug(LOG_TAG, "Preventing too much times click!");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getDisplayText().setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bke_blue)),
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (shouldHandleLink(activity)) {
                int dpOffset = DisplayUtils.dp2px(activity, 4f);
                // In the two-line layout this adds 4dp above and below the line that holds "show
                // more", spacing it away from the truncated text.
                LineHeightSpan lineHeightSpan = (text, start, end, spanstartv, lineHeight, fm) -> {
                    fm.ascent -= dpOffset;
                    fm.top -= dpOffset;
                    fm.descent += dpOffset;
                    fm.bottom += dpOffset;
                };
                getDisplayText().setSpan(lineHeightSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } // else 内容比较少，不需要展开
        // Runs for short and truncated text alike, so the view always gets the text and the
        // movement method.
        applyToView(noticeDescText);
    }

    private void applyToView(TextView noticeDescText) {
        noticeDescText.setMovementMethod(new LinkClickMovementMethod());
        noticeDescText.setHintTextColor(Color.TRANSPARENT);
        noticeDescText.setText(getDisplayText());
    }

    /**
     * Static accessor that the anonymous span uses to read the outer instance's private fullText.
     */
    public static SpannableStringBuilder fullTextOf(NoticeUtils inst) {
        return inst.getFullText();
    }


    /**
     * Replaces the single process-wide handler, and every later draw and link tap uses the new
     * one; null turns link handling off.
     */
    public static void setHtmlLinkHandler(HtmlLinkHandler handler) {
        htmlLinkHandler = handler;
    }


    public static HtmlLinkHandler getHtmlLinkHandler() {
        return htmlLinkHandler;
    }

    /**
     * Html.fromHtml turns the markup into styled text, and then every URLSpan is replaced with the
     * app's own clickable span.
     */
    private SpannableStringBuilder parseHtmlToSpannable(String htmlContent) {
        Spanned spanned = Html.fromHtml(htmlContent);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        URLSpan[] urlSpans = builder.getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan url : urlSpans) {
            replaceUrlSpan(builder, url);
        }

        return builder;
    }

    private void replaceUrlSpan(SpannableStringBuilder builder, final URLSpan url) {
        if (TextUtils.isEmpty(builder) || url == null) {
            AdapterCore.getLogHandler().error(LOG_TAG, "[setClickSpanArea] params invalid ~");
            return;
        }

        // The range and flags are read before removeSpan, because once removed the span no longer
        // has a position in the builder.
        int start = builder.getSpanStart(url);
        int end = builder.getSpanEnd(url);
        int flags = builder.getSpanFlags(url);
        builder.removeSpan(url);
        builder.setSpan(new SeabankClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Any dialog on the current activity is closed, for example the full-text notice
                // dialog, before the original URLSpan is passed to the handler. With no current
                // activity the tap does nothing.
                if (super.isClickAllowed()) {
                    Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        if (currentActivity instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) currentActivity;
                            activity.cancelDialog();
                        }
                    } else {
                        AdapterCore.getLogHandler().error(LOG_TAG, "currentActivity is null ~");
                        return;
                    }
                    if (getHtmlLinkHandler() != null) {
                        getHtmlLinkHandler().onLinkClick(url);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                // The color comes from the application context, not from any activity.
                ds.setColor(AppProxy.getInstance().getContext().getResources().getColor(R.color.bke_blue));
            }
        }, start, end, flags);
    }

    /**
     * 显示有标题的Notice Dialog
     */
    public void showNoticeDialog(String title, SpannableStringBuilder content, final BaseActivity activity) {
        // No notice dialog is shown while an advised or forced update is flagged.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            return;
        }
        // Any open dialog is closed first, because the new one replaces activity.confirmDialog.
        activity.cancelDialog();

        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.bke_title_maintenance_notice);
        }
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleMsg(title) // 创建时设置标题
                .setSpannableStringBuilderMsg(content)
                .setPositiveId(R.string.bke_btn_ok).build();

        Button ok = activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
        // The listener looks up the callback only when tapped, so the callback set just below is
        // the one that runs and closes the dialog.
        ok.setOnClickListener(v -> {
            CommonDialog.CommonDialogClickCallback callback = activity.confirmDialog.getCommonDialogClickCallback();
            if (callback != null) {
                callback.positiveButtonClick();
            }
        });

        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
            }

            @Override
            public void negativeButtonClick() {
            }
        });
        activity.showConfirmDialog();
    }

    /**
     * 普通公告对话框显示
     */
    public void showDialog(SpannableStringBuilder fullText, final BaseActivity activity) {
        // A null title makes showNoticeDialog use the default maintenance title.
        showNoticeDialog(null, fullText, activity); // 不设置标题，使用默认标题
    }

    /**
     * canHandle decides the two-line layout; onLinkClick gets the URLSpan that Html.fromHtml
     * produced for the link.
     */
    public interface HtmlLinkHandler {
        boolean canHandle(Context activity);

        void onLinkClick(URLSpan uRLSpan);
    }

    public interface NoticeCallback {
        void onNoticeShown();
    }
}
