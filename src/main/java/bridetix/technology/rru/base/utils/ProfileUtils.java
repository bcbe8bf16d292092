package bridetix.technology.rru.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.api.bean.LoginRectsBean;
import bridetix.technology.rru.base.api.bean.ProfileBean;

import com.google.gson.JsonObject;

/**
 * The signed-in user's data in SharedPreferences, beans stored as JSON. The current job id lives
 * in file "data" under "jobId", where MyCurrentCaseFragment writes it directly; everything else
 * lives in file "profile".
 */
public class ProfileUtils {

    private static final String PREF_DATA = "data";
    private static final String KEY_JOB_ID = "jobId";

    private static final String PREF_PROFILE = "profile";
    private static final String KEY_OFFICER_ID = "officer_id";
    private static final String KEY_OFFICER_PASSWORD = "officer_password";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_UPDATE_CASE_TIME = "update_case_time_";
    private static final String KEY_HEALTH_CACHE = "health_cache";
    private static final String KEY_RECT_LOGIN = "rect_login";
    private static final String KEY_CMC_TO_CALL = "cmc_to_call";
    private static final String KEY_DEPENDENT_FLAG = "dependent_flag";
    private static final String KEY_LOGOUT_FLAG = "logout_flag";
    private static final String KEY_USED = "used";
    private static final String KEY_MOBILE_PHONE = "mobile_phone";
    private static final String KEY_COUNTRY_CODE = "country_code";

    private static SharedPreferences prefs() {
        return App.ctx.getSharedPreferences(PREF_PROFILE, Context.MODE_PRIVATE);
    }

    public static void saveIdAndPassword(String id, String password) {
        prefs().edit()
                .putString(KEY_OFFICER_ID, id)
                .putString(KEY_OFFICER_PASSWORD, password)
                .apply();
    }

    public static String getOfficerId() {
        return prefs().getString(KEY_OFFICER_ID, null);
    }

    public static String getOfficerPassword() {
        return prefs().getString(KEY_OFFICER_PASSWORD, null);
    }

    public static void saveProfile(ProfileBean profile) {
        prefs().edit().putString(KEY_PROFILE, App.gson.toJson(profile)).apply();
    }

    /**
     * Null before any sign-in.
     */
    public static ProfileBean getProfile() {
        return fromJson(prefs().getString(KEY_PROFILE, null), ProfileBean.class);
    }

    public static void saveCurrentJobId(String jobId) {
        App.ctx.getSharedPreferences(PREF_DATA, Context.MODE_PRIVATE).edit().putString(KEY_JOB_ID, jobId).apply();
    }

    /**
     * Empty until a job id is saved (a request field can't be null).
     */
    public static String getCurrentJobId() {
        return App.ctx.getSharedPreferences(PREF_DATA, Context.MODE_PRIVATE).getString(KEY_JOB_ID, "");
    }

    /**
     * The time the job's status last changed, kept per job id.
     */
    public static void setUpdateCaseTime(int jobId, String time) {
        prefs().edit().putString(KEY_UPDATE_CASE_TIME + jobId, time).apply();
    }

    public static String getUpdateCaseTime(int jobId) {
        return prefs().getString(KEY_UPDATE_CASE_TIME + jobId, null);
    }

    /**
     * Kept as the server sent it, JSON nulls included: the certificate links test them.
     */
    public static void saveHealthCache(JsonObject health) {
        prefs().edit().putString(KEY_HEALTH_CACHE, health.toString()).apply();
    }

    /**
     * Null when nothing is cached.
     */
    public static JsonObject getHealthCache() {
        return fromJson(prefs().getString(KEY_HEALTH_CACHE, null), JsonObject.class);
    }

    /**
     * Null when none is stored.
     */
    public static LoginRectsBean getRectLoginBean() {
        return fromJson(prefs().getString(KEY_RECT_LOGIN, null), LoginRectsBean.class);
    }

    /**
     * The index of the CMC desk to call, 0 until saved.
     */
    public static int getCmcToCall() {
        return prefs().getInt(KEY_CMC_TO_CALL, 0);
    }

    public static void saveCmcToCall(int index) {
        prefs().edit().putInt(KEY_CMC_TO_CALL, index).apply();
    }

    /**
     * Set after a dependent is added, so the dependent list reloads.
     */
    public static void setDependentFlag() {
        prefs().edit().putBoolean(KEY_DEPENDENT_FLAG, true).apply();
    }

    public static boolean getDependentFlag() {
        return prefs().getBoolean(KEY_DEPENDENT_FLAG, false);
    }

    public static void removeDependentFlag() {
        prefs().edit().remove(KEY_DEPENDENT_FLAG).apply();
    }

    public static void setLogoutFlag() {
        prefs().edit().putBoolean(KEY_LOGOUT_FLAG, true).apply();
    }

    /**
     * Marks that the agreement was accepted and the app has been used.
     */
    public static void setUsed() {
        prefs().edit().putBoolean(KEY_USED, true).apply();
    }

    /**
     * Null until stored.
     */
    public static String getMobilePhone() {
        return prefs().getString(KEY_MOBILE_PHONE, null);
    }

    /**
     * Null until stored.
     */
    public static String getCountryCode() {
        return prefs().getString(KEY_COUNTRY_CODE, null);
    }

    private static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : App.gson.fromJson(json, type);
    }
}
