/*
 * Adds nothing to BaseCollectionView but the (Context, AttributeSet) constructor that inflation
 * from a layout file requires.
 */
package it.mtv.app.music.genericcollection;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.playlist.BaseCollectionView;

public class GenericCollectionView extends BaseCollectionView {

    public GenericCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
