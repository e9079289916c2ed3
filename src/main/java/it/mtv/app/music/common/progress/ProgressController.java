/*
 * Fragment that shows a full-screen progress layer. It inflates a layout whose root must be a
 * ProgressView and toggles that root between VISIBLE and GONE. showSecondarySplash delegates to
 * the view, and every call needs onCreateView to have run.
 */
package it.mtv.app.music.common.progress;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.mtvmusic.R;

public class ProgressController extends Fragment {

    protected int getLayoutId(){
        return R.layout.progress_dialog_full_layer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v = inflater.inflate(getLayoutId(), container, false);
       return (ProgressView)v;
    
    }

    public void hide(){
        getView().setVisibility(View.GONE);
    }

    public void show(){
        getView().setVisibility(View.VISIBLE);

    }
    public void showSecondarySplash(){
        ((ProgressView)getView()).showSecondarySplash();
    }
}
