/*
 * Builds and launches a share chooser for the current video from an AsyncTask background thread.
 * The main intent shares a generated image with the translated body, with the title substituted,
 * and a subject. Installed apps that accept text/plain sends are then scanned. Packages whose name
 * contains "facebook" get an image built with their own message. Those containing "twitter" get
 * their own text. Both kinds are offered as labeled extra entries in the same chooser.
 */
package it.mtv.app.music.videoplayer;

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

public class ShareTask extends AsyncTask<String, Void, Void> {
	final VideoPlayerController controller;
	
	public ShareTask(VideoPlayerController controller) {
		super();
		
		this.controller = controller;
	}
	
	
	/**
	 * title[0] must be present. It replaces every {0} literally.
	 */
	protected Void shareVideo(String... title) {
		Resources res = controller.getResources();
		
		// A null message with an empty prefix produces the plain share image; the Facebook branch
		// below calls the same method with its own message and an "fb_" prefix.
		String shareImagePath = controller.createShareImage(controller.currentItemId, null, "");
		
		Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.share_mail_body).replace("{0}", title[0])); 
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.share_mail_subject)); 
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + shareImagePath));
        
        PackageManager pm = controller.getActivity().getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);     
        sendIntent.setType("text/plain");
        Intent openInChooser = Intent.createChooser(shareIntent, res.getString(R.string.share_title));

        // Candidates come from the plain-text intent rather than the image intent shown in the
        // chooser, so apps that only take text are still considered.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();        
        for (int i = 0; i < resInfo.size(); i++) {
        	ResolveInfo ri = resInfo.get(i);
        	String packageName = ri.activityInfo.packageName;
        	
            if(packageName.contains("facebook")) {
				Intent intent = new Intent();
            	intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                
        		String facebookMessage = controller.getResources().getString(R.string.share_fb_body).replace("{0}", title[0]);
        		String facebookShareImagePath = controller.createShareImage(controller.currentItemId, facebookMessage, "fb_");

                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + facebookShareImagePath));
                          
                // Inserting at index 0 places every Facebook entry ahead of every Twitter entry,
                // whatever order the packages are listed in.
                intentList.add(0, new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
            else if(packageName.contains("twitter")) {
				Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(packageName);
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.putExtra(Intent.EXTRA_TEXT, 
                		controller.getResources().getString(R.string.share_twitter_body).replace("{0}", title[0]));
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + shareImagePath));

                intent.setType("text/plain");
                
                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }

        // EXTRA_INITIAL_INTENTS puts these per-app intents in the chooser alongside the apps
        // matching the image intent.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[ intentList.size() ]));    
        controller.startActivity(openInChooser);
		return null;
	}
	
	@Override
	protected Void doInBackground(String... title) {
		return shareVideo(title);
	}
}
