/*
 * ListView wrapper for the guide: initViews finds the list, and showPrograms installs an
 * EpgAdapter for the given programs and scrolls the on-air row near the top.
 */
package it.mtv.app.music.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.mtvmusic.R;

import java.util.List;

public class EpgView extends RelativeLayout{
    private ListView listView;

    public EpgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void initViews(){
        listView = (ListView) findViewById(R.id.epg_list_view);
    }
    public void showPrograms(List programs, int selectionPosition){
        // only the first result is shown
        if(listView.getAdapter() == null){
            EpgAdapter adapter = new EpgAdapter(this, programs);
            listView.setAdapter(adapter);
            // The offset is 15 scaled by getDensity() and truncated: a value of 1.5 gives 22.5, so
            // the row sits 22 px below the list's top edge.
            listView.setSelectionFromTop(selectionPosition, Float.valueOf(BaseActivity.getDensity()*15).intValue());
        }
    }

}
