/*
 * Carries one error's type, title and message as public fields that the constructor sets.
 */
package it.mtv.app.music.common.events;

public class ErrorEvent
{
  public String message;
  public String title;
  public ErrorType type;

  public ErrorEvent(ErrorType type, String title, String message)
  {
    this.type = type;
    this.title = title;
    this.message = message;
  }
}
