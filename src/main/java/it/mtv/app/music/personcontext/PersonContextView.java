/*
 * List view for this screen that adds nothing to BaseListView beyond the constructor layout
 * inflation uses.
 */
package it.mtv.app.music.personcontext;

import android.content.Context;
import android.util.AttributeSet;

import it.mtv.app.music.common.video.BaseListView;

public class PersonContextView extends BaseListView {

    public PersonContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
