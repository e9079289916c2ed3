package it.mtv.app.music.common.mainmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.models.QuizManager;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.analytics.AnalyticsTracker;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.mtvmusic.R;

/**
 * Controller dei menù, gestisce l'apertura e la chiusura e le azioni dell'utente.
 *
 */
public class MainMenuController extends Fragment implements OnBackClickListener, OnCloseClickListener,
        OnMenuItemClickListener, OnMenuSelectorClickListener {


    /** Vista della mainview. */
    private MainMenuView menuView;

    /**
     * Carica le listener per i click sui tasti toolbar.
     *
     * @param menuView the menu view
     */
    private void bindListeners(MainMenuView menuView) {
        // Must run after initViews, because each setter attaches to a child view looked up there.
        menuView.setOnListViewItemClickListener(this);
        menuView.setOnBackClick(this);
        menuView.setOnMenuSelectorClick(this);
        menuView.setOnCloseClick(this);
    }

    /**
     * Show selector.
     */
    public void showSelector() {
        menuView.showSelector();
    }

    /* (non-Javadoc)
     * @see it.mtv.app.music.common.mainmenu.OnMenuItemClickListener#onMenuItemClick(int, long)
     */
    @Override
    public void onMenuItemClick(int position, long id) {
        // position indexes QuizManager's entry list, the same list MainMenuAdapter displays.
        QuizItem item = (QuizItem) QuizManager.getInstance().getEntries().get(position);
        Logger.info("Chosen menu[" + item.getId() + "] type[" + item.getUrl() + "]");
        // Choosing the entry whose title is already current just slides the menu closed. A
        // different entry becomes current and the menu fades out.
        if (item.getId().equals(QuizManager.getInstance().getCurrentId())) {
            menuView.hideMenu();
        } else {
            QuizManager.getInstance().setCurrent(item);
            QuizManager.getInstance().setCurrentId(item.getId());
            menuView.fadeOutMenu();
            // The event is reported only when the selection changes.
            ErrorReporter.report(new MenuItemEvent(item));

        }
    }

    /* (non-Javadoc)
     * @see it.mtv.app.music.common.mainmenu.OnBackClickListener#onBackClick(android.view.View)
     */
    @Override
    public void onBackClick(View view) {
        ErrorReporter.report(new BackClickEvent());
    }

    /**
     * Mostra il titolo della portale.
     *
     * @param str testo
     */
    public void showTitle(String str) {
        // Passing null as extra hides the channel label.
        menuView.setLabels(str, null);
        menuView.showBackButton();
    }


    /**
     * Mostra il titolo corrente quiz.
     *
     * @param str testo
     * @param extra the extra
     */
    public void setLabels(String str, String extra) {
        menuView.setLabels(str, extra);
    }

    /**
     * Nascondi selector.
     */
    public void hideSelector() {
        menuView.hideSelector();
    }

    /* (non-Javadoc)
     * @see it.mtv.app.music.common.mainmenu.OnCloseClickListener#onCloseClick(android.view.View)
     */
    @Override
    public void onCloseClick(View view) {
        // Needs an attached activity, since getActivity() supplies the context.
        AnalyticsTracker.getInstance(this.getActivity().getApplicationContext()).trackEvent("browse", "menu", "close");
        menuView.hideMenu();
    }

    /* (non-Javadoc)
     * @see it.mtv.app.music.common.mainmenu.OnMenuSelectorClickListener#onMenuSelectorClick(android.view.View)
     */
    @Override
    public void onMenuSelectorClick(View view) {
        AnalyticsTracker.getInstance(this.getActivity().getApplicationContext()).trackEvent("browse", "menu", "open");
        menuView.showMenu();
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment_menu root must be a MainMenuView. initViews looks up its children before
        // any listeners are bound.
        menuView = (MainMenuView) inflater.inflate(R.layout.fragment_menu, container, false);
        menuView.initViews();
        bindListeners(menuView);

        return menuView;
    }

}
