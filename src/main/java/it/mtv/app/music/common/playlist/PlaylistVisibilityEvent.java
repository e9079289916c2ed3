/*
 * HIDE and SHOW are the only instances, because the constructor is private. BaseCollectionActivity
 * shows its selector for SHOW and hides it for any other state.
 */
package it.mtv.app.music.common.playlist;

public class PlaylistVisibilityEvent
{
  public static PlaylistVisibilityEvent HIDE = new PlaylistVisibilityEvent(PlaylistVisibility.HIDE);
  public static PlaylistVisibilityEvent SHOW = new PlaylistVisibilityEvent(PlaylistVisibility.SHOW);
  public PlaylistVisibility state;

  private PlaylistVisibilityEvent(PlaylistVisibility state)
  {
    this.state = state;
  }
}
