/*
 * Franchise collection view with no behaviour of its own; the Context and AttributeSet constructor
 * lets layouts inflate it.
 */
package it.mtv.app.music.franchisecollection;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.playlist.BaseCollectionView;

public class FranchiseCollectionView extends BaseCollectionView{
    public FranchiseCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
