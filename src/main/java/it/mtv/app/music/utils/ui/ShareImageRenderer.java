/*
 * Turns a view, or an existing bitmap, into a share image. render picks the view's size or the
 * default one, lays the view out if needed, and draws it into a fresh ARGB bitmap. It then calls
 * drawTextBand, which ImageConverter also calls on downloaded images. drawTextBand derives text
 * size, padding and band height from the bitmap's size, and wrap splits the text into lines that
 * fit the width.
 */
package it.mtv.app.music.utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders share images: a view drawn into a bitmap, with an optional text band at the bottom.
 */
public class ShareImageRenderer {

    /** Size used for views that are not laid out yet. */
    static final int DEFAULT_WIDTH = 640;
    /**
     * ImageConverter also uses these two values as the size of its fallback image.
     */
    static final int DEFAULT_HEIGHT = 360;

    /**
     * Draws view into a new bitmap. When text is not null it is written in textColor on a band of
     * bandColor across the bottom of the image.
     */
    public Bitmap render(View view, String text, int textColor, int bandColor) {
        int width = view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
        int height = view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A view with no size is measured and laid out exactly at the chosen size so that it draws
        // into the whole bitmap; a view that is already laid out keeps its own bounds.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        view.draw(canvas);
        drawTextBand(bitmap, text, textColor, bandColor);
        return bitmap;
    }

    /**
     * Writes text (when not null) on a band across the bottom of bitmap, wrapping it on words.
     */
    static void drawTextBand(Bitmap bitmap, String text, int textColor, int bandColor) {
        if (text == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Text size is a 24th of the width but never below 12 px: a 640 px image gives 26.67 px
        // text with 13.33 px padding, while a 240 px image would give 10 px and so gets the 12 px
        // floor.
        float textSize = Math.max(12f, width / 24f);
        float padding = textSize / 2;

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        List<String> lines = wrap(text, textPaint, width - 2 * padding);
        float lineHeight = textSize * 1.2f;
        // Each line takes 1.2 text heights, plus one padding above and one below: two lines on a
        // 640×360 image make 2×32+26.67=90.67 px, and the band never exceeds the full image
        // height.
        float bandHeight = Math.min(height, lines.size() * lineHeight + 2 * padding);

        Paint bandPaint = new Paint();
        bandPaint.setColor(bandColor);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, height - bandHeight, width, height, bandPaint);

        // The first baseline sits one padding plus one text size below the band's top: in the
        // example above 269.33+13.33+26.67=309.33.
        float y = height - bandHeight + padding + textSize;
        for (String line : lines) {
            canvas.drawText(line, padding, y, textPaint);
            y += lineHeight;
        }
    }

    private static List<String> wrap(String text, Paint paint, float maxWidth) {
        List<String> lines = new ArrayList<String>();
        // Each newline starts a new line, and an empty paragraph still adds an empty line.
        for (String paragraph : text.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.trim().split("\\s+")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                // A word joins the current line while the joined text measures within maxWidth.
                // The first word of a line is always taken, so a word wider than maxWidth stays
                // whole on a line of its own.
                if (line.length() > 0 && paint.measureText(candidate) > maxWidth) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
