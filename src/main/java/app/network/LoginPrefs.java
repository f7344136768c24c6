/*
 * Reads and writes login state and a counter in one private SharedPreferences file through a
 * lazily created shared instance. Every method reads the static appContext, which the constructor
 * sets, so an instance must exist before any method is called. saveLogin stores the values that
 * getMobile, getUserHash and isLoggedIn read back, and buildQueryParams joins two of them into a
 * URL query string.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class LoginPrefs {
    public static final String SHARD_PREFS = "loginShared1";
    private static final String USER_HASH = "userhash";
    private static final String SCRATCH_COUNT = "dribble00562";
    private static final String MOBILE = "mobile";
    private static final String RAT_VISIT = "rat_visit";
    public static Context appContext;
    public static LoginPrefs instance;

    public LoginPrefs(Context mCtx) {
        appContext = mCtx;
    }

    /**
     * getInstance keeps only the first caller's context and returns the same object afterwards,
     * but calling the constructor directly still replaces appContext.
     */
    public static synchronized LoginPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new LoginPrefs(context);
        }
        return instance;
    }

    public String getMobile() {

        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARD_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MOBILE, null);

    }

    public String getUserHash() {

        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARD_PREFS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_HASH, null);

    }


    /**
     * The email is URL-encoded but for its '@', as it may hold '+' or '&'; a missing value
     * appears as the text "null".
     */
    public String buildQueryParams() {
        String loginParams = "?email=" + Uri.encode(LoginPrefs.getInstance(appContext).getMobile(), "@") + "&hash=" + LoginPrefs.getInstance(appContext).getUserHash();
        return loginParams;
    }

    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARD_PREFS, Context.MODE_PRIVATE);
        // Both a nonzero user id and the LOGIN flag are required, so a stored user id of 0 counts
        // as logged out even when the flag is set.
        if (sharedPreferences.getInt("userid", 0) != 0 && sharedPreferences.getBoolean("LOGIN", false)) {
            return true;
        }
        return false;
    }

    public final String encodeCount(int count) {
        // For example, 42 becomes the text "42", whose UTF-8 bytes encode to "NDI=" followed by a
        // newline, because Base64.DEFAULT adds line breaks.
        return Base64.encodeToString(String.valueOf(count)
                .getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    public final int decodeCount(String count) {
        if (count == null) {
            return 0;
        }

        // Reverses encodeCount, and null gives 0. Text that is not valid Base64, or that does not
        // decode to a decimal integer, throws an exception.
        byte[] data = Base64.decode(count, Base64.DEFAULT);
        return Integer.parseInt(new String(data));
    }

    public boolean setScratchCount(int count) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARD_PREFS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SCRATCH_COUNT, encodeCount(count));
        // apply writes in the background, so returning true does not confirm the value has reached
        // disk.
        editor.apply();
        return true;
    }

    /**
     * Stores a successful sign-in: the email under "mobile", the hash, the user id and the LOGIN
     * flag that isLoggedIn reads.
     */
    public void saveLogin(String mobile, String userHash, int userId) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARD_PREFS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MOBILE, mobile);
        editor.putString(USER_HASH, userHash);
        editor.putInt("userid", userId);
        editor.putBoolean("LOGIN", true);
        editor.apply();
    }

    public boolean setRatVisit(boolean isRateAndVisit) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(SHARD_PREFS, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(RAT_VISIT, isRateAndVisit);
        editor.apply();
        return true;


    }
}
