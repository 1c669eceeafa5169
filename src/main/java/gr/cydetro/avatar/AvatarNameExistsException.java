/*
 * An unchecked exception, so callers need not declare it; each of its four constructors passes its
 * message and cause straight to RuntimeException.
 */
package gr.cydetro.avatar;

public class AvatarNameExistsException extends RuntimeException {

	public AvatarNameExistsException() {
		super();
	}

	public AvatarNameExistsException(String message, Throwable cause) {
		super(message, cause);
	}

	public AvatarNameExistsException(String message) {
		super(message);
	}

	public AvatarNameExistsException(Throwable cause) {
		super(cause);
	}
}
