/*
 * Shares a game result off the UI thread. It saves share images through the controller, builds a
 * mail intent with the score text and image, and opens a chooser for that intent. Installed apps
 * that accept a text/plain ACTION_SEND are scanned. Those whose package name contains "facebook"
 * or "twitter" are added as extra labeled entries, each with its own text and image.
 */
package it.mtv.app.music.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;

import it.mtv.mtvmusic.R;

import java.util.ArrayList;
import java.util.List;

public class ShareTask extends AsyncTask {

    final GameController controller;

    public ShareTask(GameController gameController) {
        controller = gameController;
    }

    /**
     * title[0] fills the "{0}" placeholder and the score fills "{1}", so at least one argument is
     * needed. For example, score 120 with title[0] "Quiz" turns "{0}: {1}" into "Quiz: 120". Each
     * target saves its own image: no prefix for mail, "fb_" and "tw_" for the others.
     */
    protected Void shareGame(String... title) {
        //Send mail only intent
        Resources res = controller.getResources();
        //Save image file and get path
        String fileName = controller.saveShareImage(null, "");
        // The mail intent carries the subject, the filled-in body and the image as a file URI; the
        // chooser lists apps that accept it.
        Intent sendMail = new Intent();
        sendMail.setAction(Intent.ACTION_SEND);
        sendMail.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.share_game_mail_body
                ).replace("{0}", title[0]).replaceAll("\\{1\\}", controller.score + ""));
        sendMail.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.share_mail_subject));
        sendMail.setType("image/jpeg");
        sendMail.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileName));
        PackageManager pm = controller.getActivity().getPackageManager();
        // This text/plain intent is only used to query the installed senders and is never started.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        //Chooser for the mail intent, extended below with Facebook and Twitter entries
        Intent openInChooser = Intent.createChooser(sendMail, res.getString(R.string.share_title));
        List resInfo = pm.queryIntentActivities(sendIntent, 0);
        List intentList = new ArrayList();
        Intent shareIntent;
        ResolveInfo ri;
        // Resolved apps in the order twitter, facebook give the list facebook, twitter: facebook
        // entries go to the front, twitter entries go to the end, and all other apps are skipped.
        for(int i = 0; i < resInfo.size(); i++) {
            //Extract the label, append it, and repackage it in a LabeledIntent
            ri = (ResolveInfo)resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            // A substring match, so any package name that contains "facebook" is taken.
            if(packageName.contains("facebook")) {
                shareIntent = new Intent();
                shareIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                shareIntent.setAction(Intent.ACTION_SEND);
                // The Facebook intent carries no text extra: fbText is passed to saveShareImage,
                // and only the image stream is attached.
                String fbText = controller.getResources().getString(R.string.share_game_fb_body).replace("{0}", title[0])
                        .replaceAll("\\{1\\}", controller.score + "");
                String fileNameFb = controller.saveShareImage(fbText, "fb_");
                
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileNameFb));
                intentList.add(0, new LabeledIntent(shareIntent, packageName, ri.loadLabel(pm), ri.icon));
            } else if(packageName.contains("twitter")) {
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage(packageName);
                shareIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                String tweetText = controller.getResources().getString(R.string.share_game_twitter_body).replace("{0}", title[0])
                        .replaceAll("\\{1\\}", controller.score + "");

                // Each matching app calls saveShareImage again; Twitter gets null for the text, as
                // mail does, and receives the tweet as EXTRA_TEXT instead.
                String fileNameTw = controller.saveShareImage(null, "tw_");
                shareIntent.putExtra(Intent.EXTRA_TEXT, tweetText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileNameTw));
                shareIntent.setType("text/plain");
                intentList.add(new LabeledIntent(shareIntent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }        
        
        // EXTRA_INITIAL_INTENTS places these entries in front of the chooser's own list of apps
        // for the mail intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (LabeledIntent[])intentList.toArray(new LabeledIntent[intentList.size()]));
        // The chooser is started through the controller; shareGame returns null because it
        // produces no result.
        controller.startActivity(openInChooser);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The params are cast to String[] and passed on as the title arguments.
        return shareGame((String[]) params);
    }
}
