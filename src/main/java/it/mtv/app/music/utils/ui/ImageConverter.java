package it.mtv.app.music.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.log.Logger;

/**
 * Makes the video share image: the video's image with an optional text band. It downloads, so it
 * must run off the main thread.
 */
public class ImageConverter {

    /**
     * imageUrl is an image URL or a video id (then the video's image, BaseActivity.getImageUrl).
     * When the image cannot be downloaded, a plain image of bandColor is used. Text, when not null,
     * is written in textColor on a band of bandColor across the bottom.
     */
    public Bitmap createBitmap(String imageUrl, String text, int textColor, int bandColor) {
        String url = imageUrl.startsWith("http") ? imageUrl : BaseActivity.getImageUrl(imageUrl);
        Bitmap bitmap = null;
        try {
            Bitmap downloaded = download(url);
            if (downloaded != null) {
                bitmap = downloaded.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (IOException e) {
            Logger.warn("Share image [" + url + "] not downloaded: " + e.getMessage());
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(ShareImageRenderer.DEFAULT_WIDTH, ShareImageRenderer.DEFAULT_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(bandColor);
        }
        ShareImageRenderer.drawTextBand(bitmap, text, textColor, bandColor);
        return bitmap;
    }

    private Bitmap download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP status " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
