package account;

import app.session.SessionManager;

public class UserUtils {

    /**
     * Whether the id is the logged-in user's own.
     */
    public static boolean isSelf(String userId) {
        return userId != null && userId.equals(SessionManager.getInstance().getUserInfo().getUserId());
    }
}
