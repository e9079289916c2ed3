/*
 * Carries no data; its type alone signals that the program list was shown.
 */
package it.mtv.app.music.epg;

public class EpgUpdateEvent{
    public EpgUpdateEvent(){

    }
}
