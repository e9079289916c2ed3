/*
 * Collection view with no behaviour of its own; the Context and AttributeSet constructor lets
 * layouts inflate it.
 */
package it.mtv.app.music.eventcollection;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.playlist.BaseCollectionView;

public class EventCollectionView extends BaseCollectionView{
    public EventCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
