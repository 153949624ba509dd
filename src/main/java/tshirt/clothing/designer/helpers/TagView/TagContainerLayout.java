/*
 * Holds tag strings and one TagView per string, rebuilt wholesale by setTags, and arranges those
 * views in wrapping rows. onMeasure and onLayout walk the views in the same order with the same
 * gaps and break a row when the next tag would overflow the inner width, so the height measured
 * matches the rows placed. Click handlers find a tag's position at tap time from the view list.
 */
package tshirt.clothing.designer.helpers.TagView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tshirt.clothing.designer.R;

/**
 * Lays out a list of text tags ({@link TagView}) in rows that wrap, aligned by its gravity. Tags
 * report taps to the {@link TagView.OnTagClickListener} while clickable, and can be toggled
 * selected. Styling comes from the AndroidTagView attributes or the setters, and applies to
 * the tags set afterwards.
 */
public class TagContainerLayout extends ViewGroup {

    /** Colour pairs (background, border) for {@link #setTheme}; -1 keeps the colours set. */
    private static final int[][] THEMES = {{0x33F44336, 0x88F44336}, {0x3300BCD4, 0xFF00BCD4}, {0x33009688, 0xFF009688}};

    /**
     * Kept parallel with tagViews: index i in each list is the same tag.
     */
    private final List<String> tags = new ArrayList<>();
    private final List<TagView> tagViews = new ArrayList<>();
    private float horizontalInterval, verticalInterval, tagTextSize, tagBorderRadius;
    private int gravity, tagTextColor, tagBackgroundColor, tagBorderColor;
    private boolean clickable = true;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default sizes are in dp times the density; at density 3 the 5dp intervals become 15 px
        // and the 14dp text size 42 px.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AndroidTagView, defStyleAttr, 0);
        horizontalInterval = a.getDimension(R.styleable.AndroidTagView_horizontal_interval, 5 * density);
        verticalInterval = a.getDimension(R.styleable.AndroidTagView_vertical_interval, 5 * density);
        tagTextSize = a.getDimension(R.styleable.AndroidTagView_tag_text_size, 14 * density);
        tagBorderRadius = a.getDimension(R.styleable.AndroidTagView_tag_corner_radius, 15 * density);
        gravity = a.getInt(R.styleable.AndroidTagView_container_gravity, Gravity.LEFT);
        tagTextColor = a.getColor(R.styleable.AndroidTagView_tag_text_color, 0xFF666666);
        // The colour defaults are the first theme pair.
        tagBackgroundColor = a.getColor(R.styleable.AndroidTagView_tag_background_color, THEMES[0][0]);
        tagBorderColor = a.getColor(R.styleable.AndroidTagView_tag_border_color, THEMES[0][1]);
        clickable = a.getBoolean(R.styleable.AndroidTagView_tag_clickable, true);
        // The theme is applied after the colour attributes, so a tag_theme of 0 to 2 wins over
        // explicit background and border colours.
        setTheme(a.getInt(R.styleable.AndroidTagView_tag_theme, -1));
        a.recycle();
    }

    public List<String> getTags() {
        // Returns a copy, so callers cannot change the held list.
        return new ArrayList<>(tags);
    }

    /** Replaces every tag; selections are cleared. */
    public void setTags(List<String> list) {
        tags.clear();
        tags.addAll(list);
        // The old views are detached and new ones added in list order, the order onMeasure and
        // onLayout follow.
        tagViews.clear();
        removeAllViews();
        for (String text : list) {
            TagView view = new TagView(getContext(), text);
            view.setStyle(tagTextSize, tagBorderRadius, tagTextColor, tagBackgroundColor, tagBorderColor);
            // The position, the clickable flag and the listener are all read when the tap happens,
            // so changing them after setTags affects existing tags.
            view.setOnClickListener(v -> {
                if (clickable && listener != null) listener.onTagClick(tagViews.indexOf(view), text);
            });
            view.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed; true consumes it.
                if (!clickable || listener == null) return false;
                listener.onTagLongClick(tagViews.indexOf(view), text);
                return true;
            });
            tagViews.add(view);
            addView(view);
        }
    }

    public TagView getTagView(int position) {
        // An index outside the tag range throws IndexOutOfBoundsException, as List.get does.
        return tagViews.get(position);
    }

    public String getTagText(int position) {
        return tags.get(position);
    }

    /** Positions of the selected tags, in order; a fresh list on each call. */
    public List<Integer> getSelectedTagViewPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < tagViews.size(); i++) if (tagViews.get(i).getIsViewSelected()) positions.add(i);
        return positions;
    }

    public void toggleSelectTagView(int position) {
        // Flips the state and redraws; no listener is told.
        tagViews.get(position).toggleSelected();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setIsTagViewClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
    }

    public void setTagBorderRadius(float radius) {
        tagBorderRadius = radius;
    }

    public void setTagTextSize(float size) {
        tagTextSize = size;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setHorizontalInterval(float interval) {
        horizontalInterval = interval;
        requestLayout();
    }

    /** 0, 1 and 2 give the red, cyan and teal colour pairs; -1 keeps the colours set. */
    public void setTheme(int theme) {
        // Values of 3 or more are ignored as well.
        if (theme < 0 || theme >= THEMES.length) return;
        tagBackgroundColor = THEMES[theme][0];
        tagBorderColor = THEMES[theme][1];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so every tag fits in one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = unbounded ? Integer.MAX_VALUE
                : Math.max(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), 0);
        measureChildren(unbounded ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0, rowWidth = 0, rowHeight = 0, widest = 0;
        for (TagView view : tagViews) {
            int w = view.getMeasuredWidth();
            // A row breaks when it already holds a tag and the gap plus the next width overflow; a
            // first tag always stays in its row. With maxWidth 200, gap 10 and widths 120 and 80,
            // 120 + 10 + 80 = 210 exceeds 200, so the second tag opens row two.
            if (rowWidth > 0 && rowWidth + (int) horizontalInterval + w > maxWidth) {
                height += rowHeight + (int) verticalInterval;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? (int) horizontalInterval : 0) + w;
            rowHeight = Math.max(rowHeight, view.getMeasuredHeight());
            widest = Math.max(widest, rowWidth);
        }
        // The loop adds a row's height only at a break, so the last row is added here; with no
        // tags the height is just the padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the widest row under an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt with the measuring rule against the width actually laid out, so they
        // match onMeasure when the container got the width it asked for.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop(), start = 0;
        while (start < tagViews.size()) {
            int end = start, rowWidth = 0, rowHeight = 0;
            while (end < tagViews.size()) {
                int w = tagViews.get(end).getMeasuredWidth();
                int next = rowWidth + (end > start ? (int) horizontalInterval : 0) + w;
                if (end > start && next > maxWidth) break;
                rowWidth = next;
                rowHeight = Math.max(rowHeight, tagViews.get(end).getMeasuredHeight());
                end++;
            }
            // Gravity is resolved for layout direction, so START and END become LEFT or RIGHT;
            // anything neither centred nor right aligns left.
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            // With an inner width of 300 and a row of 220, the offset is 40 when centred and 80
            // when right-aligned; a row wider than the inner width gives a negative offset.
            int left = getPaddingLeft() + (horizontal == Gravity.CENTER_HORIZONTAL ? (maxWidth - rowWidth) / 2
                    : horizontal == Gravity.RIGHT ? maxWidth - rowWidth : 0);
            for (int i = start; i < end; i++) {
                TagView view = tagViews.get(i);
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                left += view.getMeasuredWidth() + (int) horizontalInterval;
            }
            // The vertical gap is also added after the last row, where nothing follows it.
            top += rowHeight + (int) verticalInterval;
            start = end;
        }
    }
}
