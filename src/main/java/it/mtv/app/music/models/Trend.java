/*
 * Four trend states for list entries, each mapped by getIconRes to a drawable resource id for its
 * icon.
 */
package it.mtv.app.music.models;

import it.mtv.mtvmusic.R;

public enum Trend {
    RISING,
    FALLING,
    STEADY,
    NEW;

    public int getIconRes() {
        // All four constants have a case, so 0 is returned only for a constant added without one.
        int iconRes = 0;
        switch(this) {
            case RISING:
                iconRes = R.drawable.icon_up;
                break;
            case FALLING:
                iconRes = R.drawable.icon_down;
                break;
            case STEADY:
                iconRes = R.drawable.icon_stabile;
                break;
            case NEW:
                iconRes = R.drawable.icon_newentry;
        }

        return iconRes;
    }
}
