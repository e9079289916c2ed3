// Stand-in for the FreeWheel ad server SDK: an ad response that cannot be read.
package app.video;

public class LoadException extends Exception {
	public LoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
