package it.mtv.app.music.common.mainmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.models.QuizManager;
import it.mtv.mtvmusic.R;

/**
 * The Class MainMenuAdapter.
 *

 */
public class MainMenuAdapter extends BaseAdapter {

    /**
     * Main menu View
     */
    final MainMenuView menuView;

    /**
     * Costruttore
     */
    public MainMenuAdapter(MainMenuView menuView){
        super();
        this.menuView = menuView;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Count and items read the entry list on every call; nothing is cached in this adapter.
        return QuizManager.getInstance().getEntries().size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return QuizManager.getInstance().getEntries().get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     *
     * @param position the position
     * @return the item id
     */
    @Override
    public long getItemId(int position) {
        // Ids are item hashCodes, so equal items share an id.
        return getItem(position).hashCode();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) menuView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row XML's root layout params are not applied.
            view = mInflater.inflate(R.layout.fragment_menu_row, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.main_menu_item);

        // The row shows the entry's title.
        String title = ((QuizItem) QuizManager.getInstance().getEntries().get(position)).getTitle();
        textView.setText(title);
        // getCurrent() must be non-null. A row is selected when the trimmed titles match, so " 7" and
        // "7" select the same row.
        String selected = QuizManager.getInstance().getCurrent().getTitle().trim();

        if (title.trim().equals(selected.trim())) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

        return view;
    }

}
