/*
 * Shared user-facing message texts and dialog titles, kept as interface constants so they can be
 * referenced statically or inherited by implementing classes.
 */
package com.zendaren.developer.app.common.mistake.in.english;

public interface DivineCon
{
    String MSG_USER_NOT_ACTIVE = "User Not Active. Contact to Admin";

    String MSG_BAD_RESPONSE = "Bad response form server. Please try again.";

    String MSG_CONNECTION_ERROR = "Unable to access server. Please try again later";

    String MSG_TITLE_ERROR = "Error";

    String MSG_WAIT = "Please wait...";

    String MSG_TITLE_WARNING = "Warning";

    String MSG_TITLE_SUCCESS = "Success";

    String MSG_TITLE_INFO = "Info";

}
