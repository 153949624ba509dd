/*
 * Draws one tag by hand: a rounded rectangle filled with the background, or with the selected
 * background while selected, then outlined in the border colour, then the text centred. Its size
 * follows the text measured with the paint plus fixed padding, which is why setStyle, changing the
 * text size, requests a new layout.
 */
package tshirt.clothing.designer.helpers.TagView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * One tag of a {@link TagContainerLayout}: its text on a rounded, bordered background, which
 * takes the selected colour while selected.
 */
public class TagView extends View {

    /** Tag events; positions are indexes in the container. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String text;
    /**
     * One paint serves the fill, border and text; onDraw resets its style and colour before each
     * use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float padH, padV, borderWidth;
    private float radius;
    private int textColor, backgroundColor, borderColor, selectedBackgroundColor;
    private boolean selected;

    public TagView(Context context, String text) {
        super(context);
        this.text = text;
        float density = context.getResources().getDisplayMetrics().density;
        // Padding of 10dp across and 6dp down and a 1dp border, turned into pixels by the density.
        padH = 10 * density;
        padV = 6 * density;
        borderWidth = density;
    }

    void setStyle(float textSize, float radius, int textColor, int backgroundColor, int borderColor) {
        paint.setTextSize(textSize);
        this.radius = radius;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        // The selected fill starts as the border colour, so a selected tag fills solid with it
        // until setTagSelectedBackgroundColor changes it.
        selectedBackgroundColor = borderColor;
        requestLayout();
    }

    public void setTagTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public int getTagBorderColor() {
        return borderColor;
    }

    public void setTagBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setTagSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        invalidate();
    }

    public boolean getIsViewSelected() {
        return selected;
    }

    void toggleSelected() {
        selected = !selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text width plus both paddings, rounded up: 73.2 px of text at density 2.5 gives 73.2 +
        // 50 = 123.2, so 124. The height ignores the spec.
        int width = (int) Math.ceil(paint.measureText(text) + 2 * padH);
        int height = (int) Math.ceil(fm.descent - fm.ascent + 2 * padV);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the border width so the stroke, centred on the edge, stays inside the
        // view.
        rect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selected ? selectedBackgroundColor : backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = (getWidth() - paint.measureText(text)) / 2;
        // Subtracting the midpoint of ascent and descent puts the text's vertical centre on the
        // view's centre.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        // When the view is narrower than the text, x drops below padH and the text starts at the
        // left padding instead.
        canvas.drawText(text, Math.max(x, padH), y, paint);
    }
}
