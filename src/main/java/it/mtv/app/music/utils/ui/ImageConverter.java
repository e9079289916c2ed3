/*
 * Builds a mutable ARGB bitmap from a downloaded image, or a plain 640×360 field of bandColor when
 * the download yields nothing. It then hands that bitmap to ShareImageRenderer.drawTextBand for
 * the optional bottom band. The download is a blocking loadImageSync call, so the caller waits
 * until the loader answers.
 */
package it.mtv.app.music.utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.log.Logger;

/**
 * Makes the video share image: the video's image with an optional text band. It downloads (with the
 * app's image loader), so it must run off the main thread.
 */
public class ImageConverter {

    /**
     * imageUrl is an image URL or a video id (then the video's image, BaseActivity.getImageUrl).
     * When the image cannot be downloaded, a plain image of bandColor is used. Text, when not null,
     * is written in textColor on a band of bandColor across the bottom.
     */
    public Bitmap createBitmap(String imageUrl, String text, int textColor, int bandColor) {
        // The prefix test also lets https addresses through unchanged.
        String url = imageUrl.startsWith("http") ? imageUrl : BaseActivity.getImageUrl(imageUrl);
        Bitmap downloaded = ImageLoader.getInstance().loadImageSync(url);
        Bitmap bitmap;
        if (downloaded != null) {
            // The loaded bitmap is copied to a mutable ARGB_8888 one because a Canvas, which
            // drawTextBand uses, can only draw on a mutable bitmap.
            bitmap = downloaded.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Logger.warn("Share image [" + url + "] not downloaded");
            bitmap = Bitmap.createBitmap(ShareImageRenderer.DEFAULT_WIDTH, ShareImageRenderer.DEFAULT_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(bandColor);
        }
        ShareImageRenderer.drawTextBand(bitmap, text, textColor, bandColor);
        return bitmap;
    }
}
