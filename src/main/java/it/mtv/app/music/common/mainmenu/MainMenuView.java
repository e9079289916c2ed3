package it.mtv.app.music.common.mainmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import it.mtv.app.music.utils.AppConfig;
import it.mtv.mtvmusic.R;

/**
 * Vista del menu laterale.<br>
 *
 */
public class MainMenuView extends FrameLayout {

    /** Il menu della navigazione. */
    protected ListView menuList;

    /** Il titolo del menu corrente. */
    private TextView currentMenuLabel;

    /** Il nome del canale. */
    private TextView channelNameLabel;

    /** Container del menu. */
    View menuContainer;

    /** Container del banner. */
    View bannerContainer;

    /** La toolbar. */
    View toolbar;

    /** Immagine per la chiusura del menu. */
    private ImageView closeButton;

    /** Immagine per arrivo ricerca. */
    private ImageView searchButton;

    /** Immagine del bottone back. */
    private ImageView backButton;

    /** Il selettore mostrando nel menu principale. */
    View menuSelector;

    /**
     * Set INVISIBLE whenever a close or fade-out animation ends.
     */
    SearchView searchBox;

    /** Flag che segnala se il selector è nascosto o no. */
    boolean selectorHidden = false;

    /**
     * Costruttore della vista del menu.
     *
     * @param context  contesto
     * @param attrs   attributi
     */
    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inizializza i parametri.
     */
    protected void initViews() {

        // Must run before any setter or show/hide method, since they all use these fields.
        menuList = (ListView) findViewById(R.id.menu);
        bannerContainer = (View) findViewById(R.id.banner_container);

        menuContainer = findViewById(R.id.menu_container);
        currentMenuLabel = (TextView) findViewById(R.id.current_menu_label);
        toolbar = findViewById(R.id.menu_toolbar);
        menuSelector = findViewById(R.id.menu_selector);
        channelNameLabel = (TextView) findViewById(R.id.channel_name_label);
        closeButton = (ImageView) findViewById(R.id.close_menu_btn);
        searchButton = (ImageView) findViewById(R.id.search_btn);
        searchBox = (SearchView) findViewById(R.id.search_box);
        // The search box starts collapsed to its icon.
        searchBox.setIconifiedByDefault(true);
        backButton = (ImageView) findViewById(R.id.back);

        /*
        *   Setup menu
        * */
        menuList.setAdapter(new MainMenuAdapter(this));

    }

    /**
     * Setta il titolo del portale.
     *
     */
    public void setLabels(String str, String extra) {

        // str must be non-null. Text without a leading space is padded on both sides: "Home"
        // becomes " Home ", while " Home" stays as given.
        if (!str.startsWith(" ")){
            str = " " + str + " ";
        }

        currentMenuLabel.setText(str);

        // Null hides the channel label; an empty string keeps it visible with no text.
        if (extra!=null){
            channelNameLabel.setText(extra);
            channelNameLabel.setVisibility(View.VISIBLE);
        } else {
            channelNameLabel.setText("");
            channelNameLabel.setVisibility(View.GONE);
        }

    }

    /**
     * Nasconde il menu laterale.
     */
    public void hideMenu() {
        // MenuSlideOutListener hides the container when the animation ends.
        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.menu_slide_out);
        animation.setAnimationListener(new MenuSlideOutListener(this));
        menuContainer.startAnimation(animation);
    }


    /**
     * Nasconde il menu svanendolo.
     */
    public void fadeOutMenu() {

        // Fades from opaque to transparent over 500 ms.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        // With no fill, the container returns to full opacity after the animation;
        // MenuFadeOutListener hides it at the end.
        animation.setFillBefore(false);
        animation.setFillAfter(false);
        animation.setAnimationListener(new MenuFadeOutListener(this));
        menuContainer.startAnimation(animation);
    }


    /**
     * Mostra il menu laterale.
     */
    public void showMenu() {
        // The ad request is rebuilt on every open.
        setupBanner(this);
        // The selector is hidden and the container made visible before the slide starts, so the
        // animation has something to draw.
        menuSelector.setVisibility(View.GONE);
        menuContainer.setVisibility(View.VISIBLE);


        Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.menu_slide_in);
        animation.setAnimationListener(new MenuSlideInListener(this));
        menuContainer.startAnimation(animation);


    }

    /**
     * Nascondi selector.
     */
    public void hideSelector() {
        // The flag flips before the animation, so repeated calls while it runs start nothing new.
        // SelectorSlideOutListener sets it again at the end.
        if (!selectorHidden) {
            selectorHidden = true;
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.menu_selector_slide_out);
            animation.setAnimationListener(new SelectorSlideOutListener(this));
            menuSelector.startAnimation(animation);
        }
    }

    /**
     * Mostra selector.
     */
    public void showSelector() {
        // Mirrors hideSelector and acts only while the selector is hidden.
        if (selectorHidden) {
            selectorHidden = false;
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.menu_selector_slide_in);
            animation.setAnimationListener(new SelectorSlideInListener(this));
            menuSelector.startAnimation(animation);
        }
    }

    /**
     * Mostra il bottone back.
     */
    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Carica la listner per il click sul tasto back.
     *
     * @param listener listener
     */
    protected void setOnBackClick(OnBackClickListener listener) {
        backButton.setOnClickListener(new BackClickListener(this, listener));
    }

    /**
     * Carica la listner per il click sul tasto chiudi.
     *
     * @param listener listener
     */
    protected void setOnCloseClick(OnCloseClickListener listener) {
        closeButton.setOnClickListener(new CloseClickListener(this, listener));
    }

    /**
     * Carica la listner per il click su una riga di menu.
     *
     * @param listener listener
     */
    protected void setOnListViewItemClickListener(OnMenuItemClickListener listener) {
        menuList.setOnItemClickListener(new MenuItemClickListener(this, listener));
    }

    /**
     * Setta la listener per la freccia del menu.
     *
     * @param listener listener
     */
    protected void setOnMenuSelectorClick(OnMenuSelectorClickListener listener) {
        menuSelector.setOnClickListener(new MenuSelectorClickListener(this, listener));
    }

    /**
     * Setup banner.
     *
     * @param contentView  layout del contenuto
     */
    public void setupBanner(View contentView) {

        // Looked up under contentView; without a googleAd view no request is made.
        PublisherAdView mPublisherAdView = (PublisherAdView) contentView.findViewById(R.id.googleAd);

        if (mPublisherAdView != null) {
            com.google.android.gms.ads.doubleclick.f adRequestBuilder = new com.google.android.gms.ads.doubleclick.f();
            // Any exception while reading or splitting googleAdsTestDevices is swallowed, and the
            // request is still built and passed to the ad view.
            try {
                String devices=AppConfig.getProperty("googleAdsTestDevices");
                // Each comma-separated entry goes to the builder. For example, "a,b" gives "a" and
                // "b", and spaces around commas are kept.
                String[] parts = devices.split(",");
                for (String s:parts){
                    adRequestBuilder.a(s);
                }
            } catch (Exception e) {
            }
            mPublisherAdView.a(adRequestBuilder.a());
        }
    }


}
