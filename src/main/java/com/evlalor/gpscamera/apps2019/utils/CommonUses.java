/*
 * Static helpers shared across the app: date formatting and comparison, toasts, launcher badge
 * broadcasts, preference writes and a server-time lookup. GetUTCdatetimeAsString ties several
 * together: it builds a URL with getStaticIPUrlString, runs it through SohamRadarNetworkCalls,
 * which stores the body in shared preferences, then reads it back and reports a time string. The
 * static sharedpreference field is replaced on each getLoginObj or setCarshalyticsUser call.
 */
package com.evlalor.gpscamera.apps2019.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.evlalor.gpscamera.apps2019.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CommonUses {

    Context context = null;
    /**
     * Only one timed toast is tracked: a new showToastwithDuration call replaces it, so a timer
     * still running from an earlier call shows and cancels the newer toast.
     */
    public static Toast mToastToShow;
    static PreferenceHelper sharedpreference;

    /**
     * Formats now with the given pattern; a bad pattern throws inside the try, so the result is
     * null.
     */
    public  static  String getCurrentTimestamp(String stringFormat) {
        String currentTimestamp = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(stringFormat);
            Date now = new Date();
            currentTimestamp = dateFormat.format(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTimestamp;
    }

    /**
     * Literal plus signs join the parts, and MMMM gives the full month name in the default locale,
     * so the result is day, month name and year with no spaces.
     */
    public String currentDateWithPlus() {
        SimpleDateFormat DateFor = new SimpleDateFormat("dd+MMMM+yyyy");
        String stringDate = DateFor.format(Calendar.getInstance().getTime());
        Log.d("CurrentDatewithPlus", stringDate);
        return stringDate;
    }

    static class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * The error body is read once into a string; an empty body shows nothing, non-JSON text is
     * only logged, and JSON without a message field shows an empty toast.
     */
    public static void showToastErrorMesage(Context context, Response errorResponse){

        try {
            String errorStr = errorResponse.errorBody().string();

            if(errorStr!=null && !errorStr.equals("")) {
                JSONObject jsonObject = new JSONObject(errorStr);
                showToast(context,jsonObject.optString("message"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void clearBadge(Context context) {
        setBadgeSamsung(context, 0);
    }

    /**
     * Sends the badge count as a broadcast only when this app has a launcher activity; the extras
     * name this package and that activity class.
     */
    public static void setBadgeSamsung(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Scans activities that answer MAIN with LAUNCHER and returns the class name of the first one
     * in this package, matched case-insensitively, or null when none match.
     */
    public static String getLauncherClassName(Context context) {

        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }


    /**
     * Must run before the connection is opened, since these setters throw once it is; an exception
     * leaves the remaining settings unapplied.
     */
    public static void addGPSTimerGet(HttpURLConnection httpURLConnection) {
        try{

            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0");

        }catch (Exception e){

        }
    }

    /**
     * Initialises the editor, writes the value, then applies, so the write is saved asynchronously
     * after this returns.
     */
    public static void insertsharedpreference(PreferenceHelper sharedpreference, String key, String value) {
        sharedpreference.initPref();
        sharedpreference.SaveStringPref(key, value);
        sharedpreference.ApplyPref();
    }

    public static void insertsharedpreferenceBool(PreferenceHelper sharedpreference, String key, boolean value) {
        sharedpreference.initPref();
        sharedpreference.SaveBooleanPref(key, value);
        sharedpreference.ApplyPref();
    }


    /**
     * Parses with fromformat and reformats with toformat; e.g. "14:30" from HH:mm to hh:mm a gives
     * "02:30 PM" in an English locale. Any parse or pattern error yields an empty string.
     */
    public static String convertTimeFormat(String dateString, String fromformat, String toformat){

        String newtime = "";

        try {

            SimpleDateFormat formatter = new SimpleDateFormat(toformat);

            Date date = new SimpleDateFormat(fromformat).parse(dateString);
            newtime = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newtime;

    }


    /**
     * Same conversion as convertTimeFormat, but a failure returns null instead of an empty string,
     * so callers must check for null.
     */
    public static String convertDateFormat(String dateString, String fromformat, String toformat){

        String newtime = null;

        try {

            SimpleDateFormat formatter = new SimpleDateFormat(toformat);

            Date date = new SimpleDateFormat(fromformat).parse(dateString);
            newtime = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newtime;

    }

    /**
     * True only when the end is strictly later than the start: with HH:mm, 09:00 to 09:30 gives
     * true, equal times give false, and unparsable input also gives false.
     */
    public static boolean datecomparision(String startDt, String endDt, String OurDateFormat) {

        Boolean isthischecked = false;

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(OurDateFormat);

            Date dateStart = sdf.parse(startDt);
            Date dateEnd = sdf.parse(endDt);

            if(dateEnd.after(dateStart)) {
                isthischecked = true;
            } else {
                isthischecked = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isthischecked = false;
        }

        return isthischecked;
    }

    @SuppressLint("WrongConstant")
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * CountDownTimer fires onTick about once a second, re-showing the long toast so it stays up;
     * after setDuration milliseconds, e.g. 5000 for about five ticks, onFinish cancels it.
     */
    public static void showToastwithDuration(int setDuration, String msg, Context context) {
        mToastToShow = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        CountDownTimer toastCountDown = new CountDownTimer(setDuration, 1000 ) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }
            public void onFinish() {
                mToastToShow.cancel();
            }
        };
        mToastToShow.show();
        toastCountDown.start();
    }

    /**
     * Rebuilds the shared preference helper and parses the stored login JSON; when nothing is
     * stored the default is the key text itself, which is not JSON, so null is returned.
     */
    public static JSONObject getLoginObj(Context context) {

        sharedpreference = new PreferenceHelper(context, AppConfig.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();

        JSONObject object = null;

        try {
           object = new JSONObject(sharedpreference.LoadStringPref(AppConfig.USERTOKEN, AppConfig.USERTOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;

    }

    public static void setCarshalyticsUser(Context context) {

        sharedpreference = new PreferenceHelper(context, AppConfig.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();

    }


    /**
     * Joins the timezone API prefix, the google_map_key string resource and the coordinates; e.g.
     * strLatLong "12.3,45.6" is appended after &loc= as given.
     */
    public static String getStaticIPUrlString(Context context, String strLatLong) {

        return AppConfig.TIMEZONE_API + context.getResources().getString(R.string.google_map_key) + "&loc=" + strLatLong;

    }

    public static void GetUTCdatetimeAsString(Context contx, String strLatLong, NetworkCallbackwithParams localNetCallbackN) {
        // Fallback time: now in the Asia/Kolkata zone as yyyy-MM-dd HH:mm:ss, taken before the
        // request starts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        final String utcTime = sdf.format(new Date());

        PreferenceHelper sharedpreference = new PreferenceHelper(contx, AppConfig.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();

        // The request is made inside getStaticIPwithServerTime from the URL string; on a 200 it
        // stores the body under STATICIP_RESULT before success runs here.
        SohamRadarNetworkCalls.getStaticIPwithServerTime(contx, sharedpreference,
                ApiClient.getClient().create(ApiInterface.class).callwebserviceGET(CommonUses.getStaticIPUrlString(contx, strLatLong)),
                CommonUses.getStaticIPUrlString(contx, strLatLong), new NetworkCallbackN() {
                    @Override
                    public void success() {
                        try {
                                // Reads back the body just stored; a missing entry or non-JSON
                                // body lands in the catch and sends the fallback, while JSON
                                // without a time field sends an empty string.
                                String staticIP = sharedpreference.LoadStringPref(AppConfig.STATICIP_RESULT, AppConfig.STATICIP_RESULT);
                                JSONObject jsonObject = new JSONObject(staticIP);
                                localNetCallbackN.success(jsonObject.optString("time"));

                        } catch(Exception e) {
                            e.printStackTrace();
                            localNetCallbackN.success(utcTime);
                        }
                    }

                    @Override
                    public void failure() {
                        // Network errors and non-200 codes still answer through success, with the
                        // fallback time.
                        localNetCallbackN.success(utcTime);
                    }
                });
    }

    /**
     * Returns the given time unless it is empty, in which case it formats now in the default zone.
     */
    public static String getCurrentDateStr(String usedIntime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String datetime = sdf.format(Calendar.getInstance().getTime());
        return usedIntime.isEmpty() ? datetime : usedIntime;
    }
}
