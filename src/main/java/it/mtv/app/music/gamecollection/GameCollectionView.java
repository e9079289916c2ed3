/*
 * Adds no behaviour beyond BaseCollectionView; its (Context, AttributeSet) constructor is the one
 * layout inflation calls.
 */
package it.mtv.app.music.gamecollection;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.playlist.BaseCollectionView;

public class GameCollectionView extends BaseCollectionView {

    public GameCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
