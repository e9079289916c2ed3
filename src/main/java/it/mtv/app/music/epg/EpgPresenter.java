/*
 * Loads and arranges the channel's broadcast guide for an EpgView. The constructor prepares the
 * view, works out a broadcast-day window in the configured time zone and requests it through
 * EpgRequest, with this object as the callback. onResponse reads response.docs, turns each doc
 * into a ChartEntry, splits the entries into past and upcoming against the current time, and
 * replaces the latest past entry with an on-air copy. The view then receives the ordered list and
 * the index of the on-air row, and parse errors go to onError.
 */
package it.mtv.app.music.epg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import it.mtv.app.music.models.ChartEntry;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpgPresenter implements EpgListener {

    private EpgRequest loader;
    private EpgView view;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public EpgPresenter(EpgView view) {
        this.view = view;
        view.initViews();

        loader = new EpgRequest();
        init();
        String timezone = AppConfig.getProperty("timezone");
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        int todayHour = today.get(Calendar.HOUR_OF_DAY);
        if(todayHour<6){
            // before 6 the schedule still belongs to the previous day
            today.add(Calendar.DAY_OF_MONTH, -1);
        }
        Calendar tomorrow = Calendar.getInstance(today.getTimeZone());
        tomorrow.setTime(today.getTime());
        tomorrow.add(Calendar.DAY_OF_MONTH, +1);

        // The window runs from 05:00 of the broadcast day to 04:59 of the next day. At 03:00 on
        // the 10th the broadcast day is the 9th, so the window is the 9th at 05:00 to the 10th at
        // 04:59; at 07:00 it is the 10th to the 11th.
        loader.requestEpg(dateFormat.format(today.getTime()) + "T05:00:00.000Z",dateFormat.format(tomorrow.getTime()) + "T04:59:00.000Z",this);
    }

    private void init() {

    }

    private ChartEntry parseProgram(JSONObject obj){
        String id = "";
        String title = "";
        Date date = null;

        ChartEntry program = new ChartEntry();
        try {
            // A missing id throws to the outer catch, so the entry is returned with no id, title,
            // date or on-air flag set.
            id = obj.getString("mtvi:id");
            try {
                // Without SeriesName the title keeps its initial value.
                title = obj.getString("SeriesName");
            }catch(JSONException jx){ }
            try {
                // Expects an object whose "$date" holds epoch milliseconds as text; any missing
                // key or non-numeric text leaves date null.
                JSONObject dateObj = obj.getJSONObject("BroadcastDateTime");
                String dateStr = dateObj.getString("$date");
                long dateLong = Long.parseLong(dateStr);

                date = new Date(dateLong);
            } catch (Exception e) {
            }
            program.setId(id);
            program.setTitle(title);
            program.setDate(date);
            program.setOnAir(false);
        }catch (JSONException jx){
            jx.printStackTrace();
        }
        return program;
    }

    /**
     * Elements that are not JSON objects are logged and skipped, so the result can be shorter than
     * the array.
     */
    protected ArrayList parsePrograms(JSONArray result){
        int count = result.length();
        ArrayList programs = new ArrayList<ChartEntry>();
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonObj = result.getJSONObject(i);
                ChartEntry program = parseProgram(jsonObj);
                programs.add(program);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return programs;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            ArrayList<ChartEntry> programs = parsePrograms(extractDocs(response));
            List shownPrograms = new ArrayList<ChartEntry>();
            List futurePrograms = new ArrayList<ChartEntry>();
            List pastPrograms = new ArrayList<ChartEntry>();
            int selectionPosition = 0;
            Calendar now;
            String timezone = AppConfig.getProperty("timezone");
            now = Calendar.getInstance(TimeZone.getTimeZone(timezone));
            ChartEntry onAirProgram = null;
            for (ChartEntry program: programs){
                // A start time equal to now counts as upcoming, and entries with no date fall into
                // the past group.
                if(program.getDate() != null && !program.getDate().before(now.getTime())){
                    Logger.debug("Now is[" + dateTimeFormat.format(now.getTime()) + "] found epg[" + dateTimeFormat.format(program.getDate()) + "][" + program.getTitle() + "][" + program.getId() + "]");
                    futurePrograms.add(program);
                } else {
                    pastPrograms.add(program);
                    // Each past entry overwrites this, so the last one in feed order becomes the
                    // on-air copy, flagged on air.
                    onAirProgram = new ChartEntry(program.getId(), program.getTitle(), program.getDate(), true);
                    Logger.debug("Past epg[" + (program.getDate() == null ? "--" : dateTimeFormat.format(program.getDate())) + "][" + program.getTitle() + "][" + program.getId() + "]");
                }
            }
            if(onAirProgram == null){
                // no program has started yet
                onAirProgram = ChartEntry.EMPTY;
                shownPrograms.add(0, onAirProgram);
            }else {
                //now add past first, then onair, then future
                pastPrograms.remove(pastPrograms.size()-1);//remove lastone
                // Index of the on-air row: past A, B, C and upcoming D, E give A, B, C (on air),
                // D, E with selection 2.
                selectionPosition = pastPrograms.size();
                shownPrograms.addAll(pastPrograms);
                shownPrograms.add(onAirProgram);
                shownPrograms.addAll(futurePrograms);

                Logger.debug("Added as initial epg[" + (onAirProgram.getDate() == null ? "--" : dateTimeFormat.format(onAirProgram.getDate())) + "][" + onAirProgram.getTitle() + "][" + onAirProgram.getId() + "]");
            }
            view.showPrograms(shownPrograms, selectionPosition);
            ErrorReporter.report(new EpgUpdateEvent());
        }catch (JSONException je){
            Logger.error("Error parsing json:", je);
            onError("Error parsing json[" + je.getMessage() + "]");
        }
    }
    /**
     * Expects {"response":{"docs":[...]}}; a missing key throws JSONException, which onResponse
     * logs and passes to onError.
     */
    protected JSONArray extractDocs(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("response");
        return result.getJSONArray("docs");
    }

    @Override
    public void onError(String message) {

    }
}
