/*
 * A bottom tab bar widget that builds one equally weighted tab per item of an ITabable source
 * inside an inflated frame, and keeps the tab highlight in step with an optional ViewPager. Each
 * tab is flagged as bound or not bound to a pager page. Two index translations skip the unbound
 * tabs so that tab n and page m line up. A click goes through TabClickListener, which notifies the
 * outside listener and moves the pager for a bound tab. The pager's PageChangeProxy forwards
 * events and marks the matching tab, so the highlight always follows the pager. Call setViewPager
 * before setTabGroupData so that the start tab can be synced to the pager.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Owns the tab row and the ViewPager link. Tab views are recreated on each setTabGroupData call,
 * while the pager, the listeners and the style fields persist across those calls.
 */
public class ViewPagerOverflowTabGroupView extends FrameLayout {

    private static final String TAG = "ViewPagerOverflowTabGroupView";

    /**
     * Event name reported when a selection index has no matching tab child.
     */
    private static final String KEY_INDEX_WRONG = "group_tab_index_wrong";
    /**
     * These defaults are converted from dp to pixels once, when the class loads. They are used
     * only when the XML attributes are absent.
     */
    private static final float DEFAULT_VIEW_GROUP_HEIGHT = DisplayUtils.dp2px(50f);
    private static final float DEFAULT_OVERFLOW_HEIGHT = DisplayUtils.dp2px(68f);
    private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;

    /**
     * Prefix of the fallback id resource names. Tab i gets the id named by this prefix plus i + 1,
     * so the first tab looks up "view_tab_1".
     */
    private static final String TAG_VIEW_PRE_KEY = "view_tab_";

    /**
     * Outer inflated frame whose height is mTabFrameHeight. mTabGroup is found inside it and holds
     * the tab views in index order.
     */
    private FrameLayout mTabFrame;
    private LinearLayout mTabGroup;
    private ViewPager viewPager;

    /**
     * Index of the tab currently marked selected. Clicks also read it to skip a tab that is
     * already current. It keeps its value when new tab data is set.
     */
    private int currentTabPosition = 0;

    /**
     * Start tab requested by the latest setTabGroupData call. initTabPosition may overwrite it
     * with the tab that matches the pager's current page.
     */
    private int initialTabPosition = 0;

    /**
     * Maps each tab index to whether that tab drives a ViewPager page. It is rebuilt on each
     * createTabs call and read by both index translations.
     */
    private Map<Integer, Boolean> mViewPagerBindParam = new HashMap<>();

    /**
     * Outside listener that PageChangeProxy forwards to. It is read at each event, so it can be
     * set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener onPageChangeListenerProxy;

    private OnItemClickListener onItemClickListener;

    /**
     * Pixel heights of the tab row and the outer frame, plus the row color. The constructor sets
     * them from XML and setViewGroupStyle replaces them.
     */
    private int mTabGroupHeight;
    private int mTabFrameHeight;
    private int mTabGroupBackgroundColor;

    public ViewPagerOverflowTabGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attributes must be read before init, which applies these heights and this color to
        // the inflated views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerOverflowTabGroupView);
        mTabGroupHeight = (int) ta.getDimension(R.styleable.ViewPagerOverflowTabGroupView_bke_layout_tabViewGroupHeight, DEFAULT_VIEW_GROUP_HEIGHT);
        mTabFrameHeight = (int) ta.getDimension(R.styleable.ViewPagerOverflowTabGroupView_bke_layout_tabMaxOverflowHeight, DEFAULT_OVERFLOW_HEIGHT);
        mTabGroupBackgroundColor = ta.getColor(R.styleable.ViewPagerOverflowTabGroupView_bke_group_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        ta.recycle();
        init(context);
    }

    public ViewPagerOverflowTabGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerOverflowTabGroupView(Context context) {
        this(context, null);
    }

    /**
     * 动态设置底部Tab Item 数据源
     *
     * @param tabable 实现ITabable 接口的Tab Item 数据对象
     */
    public void setTabGroupData(@NonNull ITabable tabable) {
        // Requests the first tab; initTabPosition decides when the pager's current page wins
        // instead.
        setTabGroupData(tabable, 0);
    }

    /**
     * use to update tab item data
     *
     * @param tabable
     * @param selectedItem
     */
    public void setTabGroupData(@NonNull ITabable tabable, int selectedItem) {
        // Old tab views are dropped before new ones are made, while the pager link and the
        // listeners are kept. If a pager is already set, createTabs syncs the selection to it.
        mTabGroup.removeAllViews();
        initialTabPosition = selectedItem;
        createTabs(tabable);
    }

    /**
     * The proxy becomes the pager's single listener slot set through setOnPageChangeListener,
     * replacing whatever was there. Outside code should therefore listen through this view's own
     * setOnPageChangeListener.
     */
    public void setViewPager(@NonNull ViewPager pager) {
        if (pager == null) {
            throw new IllegalArgumentException("The ViewPager should not be null.");
        }
        viewPager = pager;
        viewPager.setOnPageChangeListener(
                new PageChangeProxy()); //Set listener to viewPager to listen page change event.
    }

    /**
     * A single tab item view shown in {@link ViewPagerOverflowTabGroupView}
     */
    @SuppressLint("ViewConstructor")
    public static class TabView extends FrameLayout {

        /**
         * Uses normal (non-overflow) style defaults: a 24 dp icon and a 50 dp item height.
         */
        public TabView(Context context, Drawable icon, CharSequence label) {
            this(context, icon, label, new ViewGroupItemStyleParams(false));
        }

        /**
         * TabView's constructor
         *
         * @param context 上下文对象
         * @param tabable Tab item 实现接口
         * @param index   Tab item index
         */
        public TabView(Context context, ITabable tabable, int index) {
            // Reads the icon, title and style for one index from the source. The style params must
            // not be null, because the main constructor reads them directly.
            this(context,
                    tabable.getPageIcon(index),
                    tabable.getPageTitle(index),
                    tabable.getItemStyleParams(index)
            );
        }

        /**
         * Builds one tab from the inflated item layout, sizing the icon and the content height
         * from the style params.
         */
        public TabView(Context context, Drawable icon, CharSequence label, ViewGroupItemStyleParams itemStyleParams) {
            super(context);

            // Inflated without attaching, so its layout params come from this FrameLayout and can
            // be resized before addView.
            View contentView = LayoutInflater.from(context).inflate(R.layout.bke_item_tab_view_new, this, false);

            // The cast holds because this FrameLayout was the root during inflation.
            LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
            ImageView imageView = contentView.findViewById(R.id.icon);
            if (icon != null) {
                imageView.setImageDrawable(icon);
                // The icon's parent in the item layout must be a LinearLayout for this cast to
                // work.
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                imageParams.width = DisplayUtils.dp2px(itemStyleParams.getIconWidthDp());
                imageParams.height = DisplayUtils.dp2px(itemStyleParams.getIconHeightDp());
                imageView.setLayoutParams(imageParams);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so labels line up with those
                // of tabs that have icons.
                imageView.setVisibility(View.INVISIBLE);
            }
            // This is the height of the inner content. createTabs sets the outer TabView's height
            // separately from the same style value.
            layoutParams.height = DisplayUtils.dp2px(itemStyleParams.getItemHeightDp());
            TextView textView = contentView.findViewById(R.id.label);
            // The value is taken in sp, which is TextView's default unit for setTextSize.
            textView.setTextSize(itemStyleParams.getTextSizeSp());
            textView.setText(label);
            // Only a positive value is applied. The default of zero keeps the layout's own text
            // color.
            if (itemStyleParams.getTextColorSelector() > 0) {
                textView.setTextColor(itemStyleParams.getTextColorSelector());
            }
            addView(contentView, layoutParams);
        }

    }

    /**
     * Looks up an id resource by name in the app package. getIdentifier returns 0 when no such
     * resource exists.
     */
    private int getTagViewId(int index) {
        int resId = getResources().getIdentifier(TAG_VIEW_PRE_KEY + index, "id", getContext().getPackageName());
        return resId;
    }

    /**
     * Creates one TabView per source item and sets its id, width, tag, bind flag and click
     * handling, then picks the start tab.
     */
    private void createTabs(ITabable tabable) {
        // The map is cleared before the null check, so a null source leaves no stale bind flags.
        mViewPagerBindParam.clear();
        if (null == tabable) {
            return;
        }

        int count = tabable.getCount();

        Context context = getContext();

        // One listener instance serves every tab and tells them apart by the view tag.
        TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < count; i++) {
            TabView tabView = new TabView(context, tabable, i);
            int tabViewResId = tabable.getTabViewId(i);
            // Zero from the source means no id was given, so the named fallback is tried.
            if (tabViewResId == 0) {
                int tagViewId = getTagViewId(i + 1);
                if (tagViewId != 0) {
                    tabView.setId(tagViewId);
                } else {
                    AdapterCore.getLogHandler().warnFormat(TAG, "TabView %d set Id is null!", i);
                }
            } else {
                tabView.setId(tabViewResId);
            }
            ViewGroupItemStyleParams viewGroupItemStyleParams = tabable.getItemStyleParams(i);
            // Width 0 with weight 1 splits the row evenly; for example, four tabs each take a
            // quarter.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, DisplayUtils.dp2px(viewGroupItemStyleParams.getItemHeightDp()), 1f);
            mTabGroup.addView(tabView, layoutParams);

            // The tag is the tab index, which TabClickListener reads back as an Integer.
            tabView.setTag(i);
            mViewPagerBindParam.put(i, tabable.isBindViewPager(i));

            tabView.setOnClickListener(tabClickListener);
        }
        // This runs last because it needs the filled bind map and the added children.
        initTabPosition(tabable);
    }

    /**
     * Inflates the frame and finds the row. It needs the height and color fields that the
     * constructor has already set.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mTabFrame = (FrameLayout) inflater.inflate(R.layout.bke_layout_tab_group, this, false);
        ViewGroup.LayoutParams frameParams = mTabFrame.getLayoutParams();
        frameParams.height = mTabFrameHeight;
        // The frame is added with its adjusted params, so its height comes from the attribute
        // rather than from the layout file.
        addView(mTabFrame, frameParams);

        mTabGroup = mTabFrame.findViewById(R.id.ll_tab);
        ViewGroup.LayoutParams mTabGroupParams = mTabGroup.getLayoutParams();
        mTabGroupParams.height = mTabGroupHeight;
        mTabGroup.setLayoutParams(mTabGroupParams);
        mTabGroup.setBackgroundColor(mTabGroupBackgroundColor);
    }

    /**
     * Chooses the start tab and marks it. An out-of-range request throws, and the selection can be
     * redirected to follow the pager.
     */
    private void initTabPosition(ITabable tabable) {
        // An empty source makes every position fail here, including 0.
        if (initialTabPosition >= tabable.getCount() || initialTabPosition < 0) {
            throw new IllegalArgumentException("The init tab position is overflow.");
        } else {
            // A requested position above 0 that is bound moves the pager to match. For example,
            // with binds [T, F, T], start tab 2 sets pager page 1.
            if (initialTabPosition > 0 && Boolean.TRUE.equals(mViewPagerBindParam.get(initialTabPosition))) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(transformGroupIndexToViewPagerIndex(initialTabPosition), false);
                }
                setCurrentViewGroupSelectedPosition(initialTabPosition);
            } else {
                // Position 0, or an unbound start tab, defers to the pager if one is set. For
                // example, with the pager on page 1 and binds [T, F, T], tab 2 is selected. With
                // no pager, the requested tab is marked as it is.
                if (viewPager != null) {
                    initialTabPosition = transformViewPagerIndexToGroupIndex(viewPager.getCurrentItem());
                }
                setCurrentViewGroupSelectedPosition(initialTabPosition);
            }
        }
    }

    /**
     * Refreshes icons in place without rebuilding the tabs. It does nothing unless the row holds
     * exactly as many tabs as the source reports.
     */
    public void invalidateTabIcon(ITabable tabable) {
        if (mTabGroup != null && mTabGroup.getChildCount() == tabable.getCount()) {
            for (int index = 0; index < mTabGroup.getChildCount(); index++) {
                View tabView = mTabGroup.getChildAt(index);
                ImageView imageView = tabView.findViewById(R.id.icon);
                Drawable drawable = tabable.getPageIcon(index);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                    // The icon is made visible again because TabView may have hidden it when it
                    // had no icon.
                    imageView.setVisibility(View.VISIBLE);
                    ViewGroupItemStyleParams viewGroupItemStyleParams = tabable.getItemStyleParams(index);
                    // Null style params keep the current icon size.
                    if (viewGroupItemStyleParams != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = DisplayUtils.dp2px(viewGroupItemStyleParams.getIconWidthDp());
                        layoutParams.height = DisplayUtils.dp2px(viewGroupItemStyleParams.getIconHeightDp());
                        imageView.setLayoutParams(layoutParams);
                    }
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Refreshes labels and text style, using the same count guard as invalidateTabIcon.
     */
    public void invalidateTabText(ITabable tabable) {
        if (mTabGroup != null && mTabGroup.getChildCount() == tabable.getCount()) {
            for (int index = 0; index < mTabGroup.getChildCount(); index++) {
                View tabView = mTabGroup.getChildAt(index);
                TextView textView = tabView.findViewById(R.id.label);
                textView.setText(tabable.getPageTitle(index));
                ViewGroupItemStyleParams viewGroupItemStyleParams = tabable.getItemStyleParams(index);
                if (viewGroupItemStyleParams != null) {
                    textView.setTextSize(viewGroupItemStyleParams.getTextSizeSp());
                    // The same positive-only color rule as in TabView applies here.
                    if (viewGroupItemStyleParams.getTextColorSelector() > 0) {
                        textView.setTextColor(viewGroupItemStyleParams.getTextColorSelector());
                    }
                }
            }
        }
    }

    /**
     * Resizes the outer TabView in the row, whose params are the LinearLayout params from
     * createTabs. The inner content height stays unchanged.
     */
    private void invalidateTabItemHeight(ITabable tabable) {
        if (mTabGroup != null && mTabGroup.getChildCount() == tabable.getCount()) {
            for (int index = 0; index < mTabGroup.getChildCount(); index++) {
                View tabView = mTabGroup.getChildAt(index);
                ViewGroupItemStyleParams viewGroupItemStyleParams = tabable.getItemStyleParams(index);
                if (viewGroupItemStyleParams != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    layoutParams.height = DisplayUtils.dp2px(viewGroupItemStyleParams.getItemHeightDp());
                    tabView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Unlike the constructor attributes, this takes dp values. It converts them to pixels and
     * reapplies the heights and color; a null argument changes nothing.
     */
    public void setViewGroupStyle(ViewGroupStyleParams viewGroupStyle) {
        if (viewGroupStyle == null) {
            return;
        }
        this.mTabFrameHeight = DisplayUtils.dp2px(viewGroupStyle.getGroupOverflowMaxHeightDp());
        this.mTabGroupHeight = DisplayUtils.dp2px(viewGroupStyle.getGroupNormalHeightDp());
        this.mTabGroupBackgroundColor = viewGroupStyle.getViewGroupBackgroundColor();
        ViewGroup.LayoutParams layoutParams = mTabFrame.getLayoutParams();
        layoutParams.height = mTabFrameHeight;
        mTabFrame.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams mTabGroupParams = mTabGroup.getLayoutParams();
        mTabGroupParams.height = mTabGroupHeight;
        mTabGroup.setLayoutParams(mTabGroupParams);
        mTabGroup.setBackgroundColor(mTabGroupBackgroundColor);
    }

    /**
     * Called for every clicked tab, bound or not, before any pager move.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListenerProxy = listener;
    }

    /**
     * Moves the selected state to one tab. For an index with no child, getChildAt returns null and
     * setSelected throws. That is caught, logged and reported as KEY_INDEX_WRONG, and
     * currentTabPosition still keeps the new value because it is assigned first.
     */
    private void setCurrentViewGroupSelectedPosition(int tabSelectedPos) {
        try {
            // The old mark is cleared first. If currentTabPosition no longer names a child, e.g.
            // after fewer tabs were set, there is nothing to clear.
            View previousTab = mTabGroup.getChildAt(currentTabPosition);
            if (previousTab != null) {
                previousTab.setSelected(false);
            }
            currentTabPosition = tabSelectedPos;
            mTabGroup.getChildAt(tabSelectedPos).setSelected(true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "setCurrentViewGroupSelectedPosition: position is " + tabSelectedPos + ", currentTabPosition is " + currentTabPosition);
            AdapterCore.getLogHandler().error(TAG, "setCurrentViewGroupSelectedPosition is throw:", e);
            // Reporting is switched on before the event is sent.
            AdapterCore.getLogHandler().setReportEnabled(true);
            AdapterCore.getLogHandler().reportEvent(KEY_INDEX_WRONG);
        }
    }

    /**
     * Handles a click. Only bound tabs move the pager, and the highlight then follows through
     * PageChangeProxy.onPageSelected. Without a pager, or for an unbound tab, the selection does
     * not change here.
     */
    private void setTabAndViewPagerPosition(int tabSelectedPos) {
        AdapterCore.getLogHandler().debug(TAG, "setTabAndViewPagerPosition: " + tabSelectedPos);
        // A click on the tab that is already selected does nothing.
        if (tabSelectedPos == currentTabPosition) {
            return;
        }

        if (Boolean.TRUE.equals(mViewPagerBindParam.get(tabSelectedPos))) {
            int viewPagerIndex = transformGroupIndexToViewPagerIndex(tabSelectedPos);
            if (viewPager != null) {
                // With smooth scrolling off, the pager switches page directly.
                viewPager.setCurrentItem(viewPagerIndex, false);
            }
        }
    }

    /**
     * Subtracts one for each unbound tab before groupIndex. For example, with binds [T, F, T, T],
     * tab 3 has one unbound tab before it, so it maps to pager page 2. The early break relies on
     * the keys being visited in ascending order.
     */
    private int transformGroupIndexToViewPagerIndex(int groupIndex) {
        int viewPagerIndex = groupIndex;
        for (int index : mViewPagerBindParam.keySet()) {
            if (index >= groupIndex) {
                break;
            }
            if (Boolean.FALSE.equals(mViewPagerBindParam.get(index))) {
                viewPagerIndex--;
            }
        }
        return viewPagerIndex;
    }

    /**
     * Walks the tabs in order and counts the unbound ones until one more bound tab than
     * viewPagerIndex has been passed, then adds that count. For example, with binds [T, F, T, T]
     * and page 1: tab 0 is bound (remaining 0), tab 1 is unbound (groupIndex 1), tab 2 is bound
     * (remaining -1), and the walk stops with 1 + 1 = 2.
     */
    private int transformViewPagerIndexToGroupIndex(int viewPagerIndex) {
        int groupIndex = 0;
        // Counts down the bound pages still to pass before reaching the requested page
        int remaining = viewPagerIndex;
        for (int index : mViewPagerBindParam.keySet()) {
            if (remaining < 0) {
                break;
            }
            if (Boolean.TRUE.equals(mViewPagerBindParam.get(index))) {
                remaining--;
            } else {
                groupIndex++;
            }
        }
        // A page beyond all bound tabs lets the loop run to the end. For example, with binds [T]
        // and page 1 the result is 1, which has no child, and setCurrentViewGroupSelectedPosition
        // logs that.
        return viewPagerIndex + groupIndex;
    }

    /**
     * The private constructor keeps creation inside this view, and one instance is shared by all
     * tabs.
     */
    public class TabClickListener implements OnClickListener {
        private TabClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The tag was set by createTabs as the tab index.
            int position = (Integer) view.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(position);
            }
            setTabAndViewPagerPosition(position);
        }
    }

    /**
     * Installed on the pager by setViewPager. It forwards each pager event and keeps the tab
     * highlight in step with the pager page.
     */
    public class PageChangeProxy implements ViewPager.OnPageChangeListener {
        private PageChangeProxy() {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (onPageChangeListenerProxy != null) {
                onPageChangeListenerProxy.onPageScrollStateChanged(i);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            if (onPageChangeListenerProxy != null) {
                onPageChangeListenerProxy.onPageScrolled(i, v, i1);
            }
        }

        @Override
        public void onPageSelected(int i) {
            // The outside listener gets the raw pager index, before translation.
            if (onPageChangeListenerProxy != null) {
                onPageChangeListenerProxy.onPageSelected(i);
            }

            AdapterCore.getLogHandler().debug(TAG, "OnViewPageChangeListener.onPageSelected: " + i);

            // Translates the pager index to a tab index, skipping unbound tabs.
            int tabPosition = transformViewPagerIndexToGroupIndex(i);
            setCurrentViewGroupSelectedPosition(tabPosition); // Set the current selected item.
        }
    }


    /**
     * The listener of tab item click event
     */
    public interface OnItemClickListener {
        /**
         * When item is click will trigger this function.
         *
         * @param position TAB position
         */
        void onItemClicked(int position);
    }

    /**
     * The tab item data object interface
     */
    public interface ITabable {
        /**
         * 获取Tab item 图标
         *
         * @param position tab item 索引
         * @return tab item 图标的drawable 对象
         */
        Drawable getPageIcon(int position);

        /**
         * 获取Tabhost 标签名称描述
         *
         * @param position tab item 索引
         * @return tab item 标签名称描述
         */
        CharSequence getPageTitle(int position);

        /**
         * 是否控制ViewPager页面
         *
         * @param position tab item 索引
         * @return 返回True表示正常和ViewPager点击事件绑定，反之不绑定ViewPager点击事件。注意，对于TAB总数和ViewPager不相同的情况，ViewPager可以通过绑定的方式来显示对应的提示信息页面
         */
        boolean isBindViewPager(int position);

        /**
         * 获取Tab总个数
         *
         * @return tab item 总个数
         */
        int getCount();

        /**
         * @param position item 索引
         * @return 获取Tab item 显示参数
         */
        ViewGroupItemStyleParams getItemStyleParams(int position);

        /**
         * Returns an id resource for the tab, or 0 to fall back to the named "view_tab_" id.
         */
        int getTabViewId(int position);
    }

    /**
     * Group-level heights in dp plus a color int, applied by setViewGroupStyle.
     */
    public static class ViewGroupStyleParams {
        private int groupNormalHeightDp;
        private int groupOverflowMaxHeightDp;
        private int viewGroupBackgroundColor;

        public ViewGroupStyleParams(int groupNormalHeightDp, int groupOverflowMaxHeightDp, int backgroundColor) {
            this.groupNormalHeightDp = groupNormalHeightDp;
            this.groupOverflowMaxHeightDp = groupOverflowMaxHeightDp;
            this.viewGroupBackgroundColor = backgroundColor;
        }

        public int getGroupNormalHeightDp() {
            return groupNormalHeightDp;
        }

        public int getGroupOverflowMaxHeightDp() {
            return groupOverflowMaxHeightDp;
        }

        public int getViewGroupBackgroundColor() {
            return viewGroupBackgroundColor;
        }

        public void setGroupNormalHeightDp(int groupNormalHeightDp) {
            this.groupNormalHeightDp = groupNormalHeightDp;
        }

        public void setGroupOverflowMaxHeightDp(int groupOverflowMaxHeightDp) {
            this.groupOverflowMaxHeightDp = groupOverflowMaxHeightDp;
        }

        public void setViewGroupBackgroundColor(int viewGroupBackgroundColor) {
            this.viewGroupBackgroundColor = viewGroupBackgroundColor;
        }

    }

    /**
     * Per-tab sizes in dp and a text size in sp. TabView, createTabs and the invalidate methods
     * read them.
     */
    public static class ViewGroupItemStyleParams {

        /**
         * Normal items are 50 dp high with 24 dp icons, and overflow items are 74 dp with 48 dp
         * icons. Text is 10 sp either way.
         */
        private static final int DEFAULT_NORMAL_ITEM_HEIGHT = 50;
        private static final int DEFAULT_OVERFLOW_ITEM_HEIGHT = 74;
        private static final int DEFAULT_NORMAL_ICON_SIZE = 24;
        private static final int DEFAULT_OVERFLOW_ICON_SIZE = 48;
        private static final int DEFAULT_FONT_SIZE = 10;
        private boolean isOverflowStyle;
        private int itemHeightDp;
        private int iconHeightDp;
        private int iconWidthDp;
        private int textSizeSp;
        /**
         * Zero unless set, which leaves the layout's text color in place.
         */
        private int textColorSelector;

        /**
         * The overflow choice fixes the icon and item sizes only here.
         */
        public ViewGroupItemStyleParams(boolean isOverflow) {
            this.isOverflowStyle = isOverflow;
            this.iconHeightDp = isOverflow ? DEFAULT_OVERFLOW_ICON_SIZE : DEFAULT_NORMAL_ICON_SIZE;
            this.iconWidthDp = isOverflow ? DEFAULT_OVERFLOW_ICON_SIZE : DEFAULT_NORMAL_ICON_SIZE;
            this.itemHeightDp = isOverflow ? DEFAULT_OVERFLOW_ITEM_HEIGHT : DEFAULT_NORMAL_ITEM_HEIGHT;
            this.textSizeSp = DEFAULT_FONT_SIZE;
        }

        public boolean isOverflowStyle() {
            return isOverflowStyle;
        }

        public int getIconHeightDp() {
            return iconHeightDp;
        }

        public int getIconWidthDp() {
            return iconWidthDp;
        }

        public int getItemHeightDp() {
            return itemHeightDp;
        }

        public int getTextColorSelector() {
            return textColorSelector;
        }

        public int getTextSizeSp() {
            return textSizeSp;
        }

        /**
         * Changes only the flag; the sizes chosen by the constructor stay as they are.
         */
        public void setOverflowStyle(boolean overflowStyle) {
            isOverflowStyle = overflowStyle;
        }

        public void setIconHeightDp(int iconHeightDp) {
            this.iconHeightDp = iconHeightDp;
        }

        public void setIconWidthDp(int iconWidthDp) {
            this.iconWidthDp = iconWidthDp;
        }

        public void setItemHeightDp(int itemHeightDp) {
            this.itemHeightDp = itemHeightDp;
        }

        public void setTextColorSelector(int textColorSelector) {
            this.textColorSelector = textColorSelector;
        }

        public void setTextSizeSp(int textSizeSp) {
            this.textSizeSp = textSizeSp;
        }
    }
}
