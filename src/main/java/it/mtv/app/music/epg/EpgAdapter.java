/*
 * ListView adapter over a list of ChartEntry objects handed in by EpgView. Rows are recycled and
 * filled from the entry at each position: on-air rows get the on-air label and background, and
 * other rows get the start time as HH:mm or dashes. A null list reports zero rows.
 */
package it.mtv.app.music.epg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.mtv.app.music.models.ChartEntry;
import it.mtv.mtvmusic.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists ChartEntry rows; a row on air shows the on-air label instead of a time.
 */
public class EpgAdapter extends BaseAdapter {

    /**
     * Formats in the JVM's default time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private List programs;
    private EpgView view;

    public EpgAdapter(EpgView view, List programs) {
        this.view = view;
        this.programs = programs;
        // An empty list gets ChartEntry.EMPTY added so that one placeholder row shows; the entry
        // is added to the caller's list, not to a copy.
        if(programs!= null && programs.size() == 0){
            programs.add(ChartEntry.EMPTY);
        }
    }
    public ChartEntry getProgram(int i) {
        return programs == null ? null: (ChartEntry) programs.get(i);
    }

    @Override
    public int getCount() {
        return programs == null ? 0 : programs.size();
    }

    @Override
    public Object getItem(int i) {
        return getProgram(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are hash codes of the entry id, so two distinct ids can share a row id.
        return programs == null ? -1 : ((ChartEntry) programs.get(i)).getId().hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)
                this.view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; only a new row is inflated, and it is inflated
        // without a parent.
        if(view == null)
        view = inflater.inflate(R.layout.activity_epg_row, null);
        TextView dateView = (TextView) view.findViewById(R.id.scheduled_time);
        TextView titleView = (TextView) view.findViewById(R.id.broadcast_title);
        ChartEntry entry = (ChartEntry) programs.get(i);
        // A null on-air flag counts as not on air.
        if(entry.getOnAir() != null && entry.getOnAir()){
            dateView.setText(this.view.getContext().getResources().getString(R.string.on_air));
            dateView.setBackgroundResource(R.color.bg_epg_onair);
        }else{
            dateView.setBackgroundResource(R.color.icon_color);
            if(entry.getDate() != null){
                dateView.setText(timeFormat.format(entry.getDate()));
            }else {
                dateView.setText("--");
            }
        }
        // With no title, the text view keeps whatever a recycled row already held.
        if(entry.getTitle() != null) {
            titleView.setText(entry.getTitle());
        }

        return view;
    }
}
