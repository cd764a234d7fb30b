/*
 * Gathers device, app, locale, network, screen and date information through static helpers that
 * mostly take a Context. Most helpers catch their own exceptions and return a fallback instead of
 * throwing. The fallback can be EMPTY, null, -1, a default hour offset or a decoded constant. Most
 * text comes from decodeString, which reads slices of the shared encodedStrings table: strings
 * passed to getSystemService, permission names, log messages and date patterns. getDeviceId chains
 * into hasPermission and getMacAddress2. getResolutionString builds on getScreenSize, which uses
 * getDisplayMetricsField. getLocale feeds the time zone and country helpers.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device utilities
 */
public class DeviceUtils {

    /**
     * Fully qualified class name, passed as the tag to every Logger call.
     */
    protected static final String TAG = DeviceUtils.class.getName();

    public static final String EMPTY = "";

    /**
     * Hours returned by getTimezoneOffset when the calendar lookup throws.
     */
    public static final int DEFAULT_TIMEZONE_OFFSET = 8;

    /**
     * Presence is judged only by whether getPackageInfo succeeds. A NameNotFoundException means
     * not installed; any other runtime exception is not caught and reaches the caller.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Exact match on the locale's string form against Locale.CHINA ("zh_CN"), so "zh_TW" or plain
     * "zh" give false.
     */
    public static boolean isChineseLocale(final Context context) {
        return context.getResources().getConfiguration().locale.toString().equals(Locale.CHINA.toString());
    }

    /**
     * Only ORIENTATION_PORTRAIT counts; landscape and undefined orientations both give false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Version code as decimal text, so 42 becomes "42"; EMPTY when this package's info cannot be
     * found.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (NameNotFoundException e) {
        }
        return EMPTY;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
        }
        return EMPTY;
    }

    /**
     * Asks PackageManager about this app's package rather than the calling process; true only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;

        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (final NameNotFoundException e) {
        }

        // Label of this application, or EMPTY when the ApplicationInfo lookup failed and appInfo
        // stayed null.
        return (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : EMPTY);
    }

    /**
     * Returns {vendor, renderer} as reported by the GL instance passed in. On any exception the
     * array is empty, so callers must check its length before reading index 0 or 1.
     */
    public static String[] getGpuInfo(GL10 gl) {
        try {
            String vendor = gl.glGetString(GL10.GL_VENDOR);
            String renderer = gl.glGetString(GL10.GL_RENDERER);
            return new String[] { vendor, renderer };
        } catch (Exception e) {
            Logger.warn(TAG, decodeString(122, 147, 4522), e);
        }
        return new String[0];
    }

    /**
     * Reads only the first line of a file opened by a decoded path and keeps the text after its
     * first colon, trimmed. For example, "Processor : ARMv7" gives "ARMv7". An open failure
     * returns "" at once; a read failure leaves cpu null, which also yields "".
     */
    public static String getCpuInfo() {
        FileReader fstream = null;
        try {
            fstream = new FileReader(decodeString(0, 13, 8558));
        } catch (final FileNotFoundException e) {
            Logger.warn(TAG, decodeString(51, 84, 8835), e);
            return "";
        }
        BufferedReader in = null;
        String cpu = null;
        try {
            in = new BufferedReader(fstream, 1024);
            cpu = in.readLine();
            in.close();
            fstream.close();
        } catch (final IOException e) {
            Logger.warn(TAG, decodeString(13, 51, 4188), e);
        }
        // With no colon, indexOf returns -1, so substring(0) keeps the whole line before trimming.
        return cpu != null ? cpu.substring(cpu.indexOf(':') + 1).trim() : "";
    }

    /**
     * Tries three sources in order: the telephony device id when the permission is granted, then
     * the MAC from getMacAddress2, then a Settings.Secure value. Each later source is used only
     * when the result so far is null or empty.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeString(164, 169, 5848));
        String failedToGetDeviceId = decodeString(169, 177, 3856);
        if (telephonyManager == null) {
            Logger.error(TAG, failedToGetDeviceId);
        }

        String id = null;
        try {
            // Without the permission, id becomes "", which still falls through to the fallbacks
            // below.
            if (hasPermission(context, decodeString(177, 212, 2883)))
                id = telephonyManager.getDeviceId();
            else
                id = "";
        } catch (Exception e) {
            Logger.error(TAG, failedToGetDeviceId, e);
        }

        // TextUtils.isEmpty treats both null (left when the call throws) and "" as missing.
        if (TextUtils.isEmpty(id)) {
            Logger.error(TAG, failedToGetDeviceId);

            // fall back to the MAC address, then to the secure settings id
            id = getMacAddress2(context);
            if (TextUtils.isEmpty(id)) {
                Logger.error(TAG, decodeString(212, 277, 7813));

                // Settings.Secure.getString returns null for an absent setting, so the logged and
                // returned id can be null here.
                id = android.provider.Settings.Secure.getString(context.getContentResolver(), decodeString(277, 287, 5797));
                Logger.info(TAG, decodeString(287, 319, 4605) + id);
            }
        }
        return id;
    }

    /**
     * Hashes whatever getDeviceId produced, so its fallback order decides which identifier is
     * hashed.
     */
    public static String getHashedDeviceId(Context context) {
        return HashUtils.hash(DeviceUtils.getDeviceId(context));
    }

    /**
     * EMPTY both when the service is missing and on any exception. getCarrierName returns a
     * decoded fallback instead.
     */
    public static String getNetworkOperatorName2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeString(319, 324, 4332));
            if (telephonyManager == null) {
                return EMPTY;
            } else {
                return telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return EMPTY;
        }
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager winmanager = (WindowManager) context.getSystemService(decodeString(324, 330, 1283));
            winmanager.getDefaultDisplay().getMetrics(dm);
            int iWidth = dm.widthPixels;
            int iHeight = dm.heightPixels;
            // Height is written before width, and the raw display pixels are not reordered as in
            // getScreenSize. A portrait 1080x1920 screen gives "1920", the decoded separator, then
            // "1080".
            return new StringBuilder(String.valueOf(iHeight)).append(decodeString(330, 331, 3787)).append(String.valueOf(iWidth)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EMPTY;
    }

    /**
     * Returns {type, subtype}, both EMPTY unless the permission check passes and a network is
     * connected. Wi-Fi is tested first, so with both networks up the Wi-Fi label wins and infos[1]
     * stays EMPTY. Only the mobile branch fills infos[1] with the subtype name.
     */
    public static String[] getNetworkTypeInfo(Context context) {
        String infos[] = { EMPTY, EMPTY };
        try {
            PackageManager pm = context.getPackageManager();
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(decodeString(331, 370, 8825),
                    context.getPackageName()));
            if (permission) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(decodeString(370, 382, 651));
                if (manager == null) {
                    infos[0] = EMPTY;
                    return infos;
                }
                NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                State state = networkInfo.getState();
                if (state == State.CONNECTED) {
                    infos[0] = decodeString(382, 387, 8873);
                    return infos;
                }
                networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                state = networkInfo.getState();
                if (state == State.CONNECTED) {
                    infos[0] = decodeString(387, 392, 3885);
                    infos[1] = networkInfo.getSubtypeName();
                    return infos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    public static boolean isWifiConnected(Context context) {
        String infos[] = getNetworkTypeInfo(context);
        String type = infos[0];
        // Relies on the label getNetworkTypeInfo writes at index 0. Calling equals on the decoded
        // constant means an EMPTY or null type gives false.
        return decodeString(392, 397, 6868).equals(type);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(decodeString(397, 409, 5051));
            // getActiveNetworkInfo returns null when there is no default network, which leads to
            // false. A network that is still connecting counts as available.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            return true; // if cannot get state or other exception, return true
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        // True only on an exact match between the storage state and a decoded constant.
        if (externalStorageState.equals(decodeString(147, 154, 2594)))
            return true;

        return false;
    }

    public static int getTimezoneOffset(Context context) {
        try {
            // Calendar.getInstance(Locale) uses the default time zone; the locale affects only
            // calendar conventions.
            Calendar cal = Calendar.getInstance(getLocale(context));
            if (cal != null) {
                // The raw offset ignores daylight saving, and integer division truncates toward
                // zero. +5:30 is 19,800,000 ms / 3,600,000 = 5, and -3:30 gives -3.
                return cal.getTimeZone().getRawOffset() / (1000 * 60 * 60);
            }
        } catch (Exception e) {
            Logger.info(TAG, decodeString(409, 429, 959), e);
        }
        return DEFAULT_TIMEZONE_OFFSET;
    }

    /**
     * Returns {country, language}, and any empty part is replaced by one shared decoded fallback.
     * The array starts as two nulls, so an exception before assignment leaves null entries.
     */
    public static String[] getCountryAndLanguage(Context context) {
        String[] countryAndLanguage = new String[2];
        try {
            Locale locale = getLocale(context);
            if (locale != null) {
                countryAndLanguage[0] = locale.getCountry();
                countryAndLanguage[1] = locale.getLanguage();
            }

            String fallback = decodeString(429, 436, 8012);
            if (TextUtils.isEmpty(countryAndLanguage[0])) {
                countryAndLanguage[0] = fallback;
            }

            if (TextUtils.isEmpty(countryAndLanguage[1])) {
                countryAndLanguage[1] = fallback;
            }
        } catch (Exception e) {
            Logger.warn(TAG, decodeString(436, 458, 7004), e);
        }
        return countryAndLanguage;
    }

    /**
     * Reads the system-wide configuration into a Configuration reset by setToDefaults. It falls
     * back to Locale.getDefault when that read throws or leaves the locale null.
     */
    private static Locale getLocale(Context context) {
        Locale locale = null;
        try {
            Configuration config = new Configuration();
            config.setToDefaults();
            Settings.System.getConfiguration(context.getContentResolver(), config);
            locale = config.locale;
        } catch (Exception e) {
            Logger.warn(TAG, decodeString(864, 895, 2799));
        }

        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Reads a string value from the application's manifest meta-data.
     *
     * @param context
     * @return the trimmed value, or null when it cannot be read
     */
    public static String getMetaDataString(Context context) {
        // Built once and shared by both failure logs below.
        String failedToGetMetaData = decodeString(458, 521, 8790);
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }

            // Bundle.getString returns null both for an absent key and for a value that is not a
            // String; either case is logged and returned as null.
            String value = appInfo.metaData.getString(decodeString(521, 533, 9334));
            if (value == null) {
                Logger.warn(TAG, failedToGetMetaData);
                return null;
            }
            return value.trim();
        } catch (Exception e) {
            Logger.warn(TAG, failedToGetMetaData, e);
            return null;
        }
    }

    /**
     * Reads the MAC of the current Wi-Fi connection only when a decoded permission is granted.
     * Without it, or on any exception, the result is EMPTY after logging.
     */
    public static String getMacAddress2(Context context) {
        try {
            final WifiManager wifi = (WifiManager) context.getSystemService(decodeString(533, 537, 4445));
            if (DeviceUtils.hasPermission(context, decodeString(537, 573, 6556))) {
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            } else {
                Logger.error(TAG, decodeString(573, 650, 9580));
            }
        } catch (Exception e) {
            Logger.error(TAG, decodeString(650, 676, 710) + e.toString());
        }
        return EMPTY;
    }

    public static String getResolutionString(Context context) {
        // getScreenSize puts the smaller side first, so {1080, 1920} gives "1080", the decoded
        // separator, then "1920". A null result yields a decoded fallback instead.
        int[] screenSize = getScreenSize(context);

        if (screenSize != null) {
            return new StringBuffer().append(screenSize[0]).append(decodeString(676, 677, 8164)).append(screenSize[1]).toString();
        } else {
            return decodeString(677, 684, 609);
        }
    }

    /**
     * Get screen resolution
     *
     * @param context
     * @return The smaller screen dimension first and the larger second, or null on failure.
     */
    public static int[] getScreenSize(Context context) {
        try {
            final DisplayMetrics dm = new DisplayMetrics();
            final Display display = ((WindowManager) context.getSystemService(decodeString(684, 690, 3574))).getDefaultDisplay();
            display.getMetrics(dm);

            int pixelWidth = -1;
            int pixelHeight = -1;

            // The hidden fields are read only when FLAG_SUPPORTS_SCREEN_DENSITIES is clear in the
            // application flags. If it is set, or either read returns -1, the public widthPixels
            // and heightPixels are used.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) == 0) {
                pixelWidth = getDisplayMetricsField(dm, decodeString(690, 710, 141));
                pixelHeight = getDisplayMetricsField(dm, decodeString(710, 731, 7015));
            }

            // One -1 discards the other reflective read too, so width and height always come from
            // the same source.
            if (pixelWidth == -1 || pixelHeight == -1) {
                pixelWidth = dm.widthPixels;
                pixelHeight = dm.heightPixels;
            }

            int[] size = new int[2];
            // A landscape 2340x1080 screen becomes {1080, 2340}; equal sides keep their order.
            if (pixelWidth > pixelHeight) {
                size[0] = pixelHeight;
                size[1] = pixelWidth;
            } else {
                size[0] = pixelWidth;
                size[1] = pixelHeight;
            }
            return size;
        } catch (Exception e) {
            Logger.warn(TAG, decodeString(731, 751, 4309), e);
        }
        // null is returned only when something above throws.
        return null;
    }

    /**
     * Reads a private int field of DisplayMetrics by name through reflection, making it accessible
     * first. Any failure, such as a missing field or wrong type, returns -1, which getScreenSize
     * treats as unavailable.
     */
    private static int getDisplayMetricsField(Object dm, String fieldName) {
        try {
            final Field declaredField = DisplayMetrics.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField.getInt(dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Any exception is logged at info level, and a decoded fallback string is returned rather than
     * EMPTY.
     */
    public static String getCarrierName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(decodeString(751, 756, 8993));
            return tm.getNetworkOperatorName();
        } catch (Exception e) {
            Logger.info(TAG, decodeString(756, 773, 7809), e);
        }
        return decodeString(773, 780, 630);
    }

    public static String formatDate(Date d) {
        // A new SimpleDateFormat per call avoids sharing one across threads, since instances are
        // not thread-safe. Locale.US keeps digits and names independent of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(84, 103, 1435), Locale.US);
        return sdf.format(d);
    }

    public static String getCurrentDate() {
        Date d = new Date();
        // Same per-call formatter approach, applied to the current time with a different decoded
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(154, 164, 4414), Locale.US);
        return sdf.format(d);
    }

    /**
     * Returns null when the text does not match the decoded pattern, or on any other exception,
     * including null input.
     */
    public static Date parseDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(decodeString(103, 122, 626), Locale.US);
            return sdf.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static int secondsBetween(Date d1, Date d2) {
        // Swapping makes the result non-negative whatever the argument order.
        if (d1.after(d2)) {
            Date tmp = d1;
            d1 = d2;
            d2 = tmp;
        }
        long d1InMillis = d1.getTime();
        long d2InMillis = d2.getTime();

        // Division truncates the milliseconds: a 1,999 ms gap gives 1. The int cast keeps 32 bits,
        // so spans longer than Integer.MAX_VALUE seconds wrap.
        return (int) ((d2InMillis - d1InMillis) / 1000);
    }

    public static String getMetaDataValue(Context context) {
        String key = decodeString(780, 844, 1393);
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, hence the check before
            // reading it.
            if (appInfo != null && appInfo.metaData != null) {
                Object value = appInfo.metaData.get(decodeString(844, 857, 3965));
                if (value != null) {
                    // toString accepts any stored type, so a number in the meta-data comes back as
                    // its decimal text.
                    String stringValue = value.toString();
                    if (stringValue != null) {
                        return stringValue;
                    } else {
                        Logger.info(TAG, key);
                        return decodeString(857, 864, 7355);
                    }
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, key);
            e.printStackTrace();
        }

        // Same decoded fallback as the inner branch, used when metaData or the value is null, or
        // on any exception.
        return decodeString(857, 864, 7355);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppLabel(Context context) {
        // Uses the Context's own ApplicationInfo, so unlike getAppName there is no
        // NameNotFoundException path. toString turns the label CharSequence into a String.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static boolean isDebuggable(Context context) {
        try {
            // True when the FLAG_DEBUGGABLE bit is set in the application flags; false on any
            // exception.
            return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Backing table for every decodeString call. Each string occupies a contiguous slice chosen by
     * start and end indexes, and each call pairs it with its own key.
     */
    private static short[] encodedStrings = { 8513, 8478, 8476, 8449, 8461, 8513, 8461, 8478, 8475, 8455, 8448, 8456, 8449, 4127, 4147, 4137, 4144, 4152, 4220, 4146, 4147, 4136, 4220, 4142, 4153, 4157, 4152, 4220, 4154, 4142, 4147, 4145, 4220, 4154, 4149, 4144, 4153, 4220, 4211, 4140, 4142, 4147, 4159, 4211, 4159, 4140, 4137, 4149, 4146, 4154, 4147, 8896, 8940, 8950, 8943, 8935, 8867, 8941, 8940, 8951, 8867, 8940, 8947, 8934, 8941, 8867, 8933, 8938, 8943, 8934, 8867, 8876, 8947, 8945, 8940, 8928, 8876, 8928, 8947, 8950, 8938, 8941, 8933, 8940, 1506, 1506, 1506, 1506, 1462, 1494, 1494, 1462, 1535, 1535, 1467, 1491, 1491, 1441, 1526, 1526, 1441, 1512, 1512, 523, 523, 523, 523, 607, 575, 575, 607, 534, 534, 594, 570, 570, 584, 543, 543, 584, 513, 513, 4585, 4549, 4575, 4550, 4558, 4490, 4548, 4549, 4574, 4490, 4568, 4559, 4555, 4558, 4490, 4557, 4570, 4575, 4490, 4547, 4548, 4556, 4549, 4568, 4496, 2639, 2637, 2647, 2636, 2646, 2631, 2630, 4423, 4423, 4423, 4423, 4371, 4467, 4467, 4371, 4442, 4442, 5800, 5808, 5815, 5814, 5821, 3934, 3967, 3888, 3929, 3933, 3925, 3929, 3902, 2850, 2861, 2855, 2865, 2860, 2858, 2855, 2925, 2867, 2854, 2865, 2862, 2858, 2864, 2864, 2858, 2860, 2861, 2925, 2833, 2822, 2818, 2823, 2844, 2835, 2827, 2828, 2829, 2822, 2844, 2832, 2839, 2818, 2839, 2822, 7875, 7908, 7916, 7913, 7904, 7905, 7845, 7921, 7914, 7845, 7921, 7908, 7918, 7904, 7845, 7912, 7908, 7910, 7845, 7908, 7926, 7845, 7884, 7880, 7872, 7884, 7851, 7845, 7889, 7927, 7932, 7845, 7921, 7914, 7845, 7920, 7926, 7904, 7845, 7894, 7904, 7910, 7920, 7927, 7904, 7851, 7876, 7883, 7873, 7895, 7882, 7884, 7873, 7898, 7884, 7873, 7845, 7916, 7915, 7926, 7921, 7904, 7908, 7905, 7851, 5828, 5835, 5825, 5847, 5834, 5836, 5825, 5882, 5836, 5825, 4506, 4504, 4489, 4537, 4504, 4491, 4500, 4510, 4504, 4532, 4505, 4551, 4573, 4526, 4504, 4510, 4488, 4495, 4504, 4563, 4540, 4531, 4537, 4527, 4530, 4532, 4537, 4514, 4532, 4537, 4551, 4573, 4252, 4228, 4227, 4226, 4233, 1396, 1386, 1389, 1383, 1388, 1396, 3809, 8728, 8727, 8733, 8715, 8726, 8720, 8733, 8791, 8713, 8732, 8715, 8724, 8720, 8714, 8714, 8720, 8726, 8727, 8791, 8760, 8762, 8762, 8764, 8746, 8746, 8742, 8759, 8764, 8749, 8750, 8758, 8747, 8754, 8742, 8746, 8749, 8760, 8749, 8764, 744, 740, 741, 741, 750, 744, 767, 738, 765, 738, 767, 754, 8958, 8896, 8836, 8943, 8896, 3871, 3946, 3842, 3870, 3946, 6787, 6845, 6905, 6802, 6845, 5080, 5076, 5077, 5077, 5086, 5080, 5071, 5074, 5069, 5074, 5071, 5058, 986, 973, 973, 976, 973, 927, 982, 977, 927, 984, 986, 971, 1003, 982, 978, 986, 997, 976, 977, 986, 7961, 7970, 7975, 7970, 7971, 7995, 7970, 6969, 6958, 6958, 6963, 6958, 7036, 6965, 6962, 7036, 6971, 6969, 6952, 6928, 6963, 6975, 6973, 6960, 6969, 6933, 6962, 6970, 6963, 8725, 8761, 8739, 8762, 8754, 8822, 8760, 8761, 8738, 8822, 8740, 8755, 8759, 8754, 8822, 8707, 8731, 8723, 8728, 8721, 8713, 8727, 8710, 8710, 8733, 8723, 8719, 8822, 8763, 8755, 8738, 8759, 8827, 8754, 8759, 8738, 8759, 8822, 8752, 8740, 8761, 8763, 8822, 8727, 8760, 8754, 8740, 8761, 8767, 8754, 8731, 8759, 8760, 8767, 8752, 8755, 8741, 8738, 8824, 8750, 8763, 8762, 8824, 9251, 9275, 9267, 9272, 9265, 9257, 9271, 9254, 9254, 9277, 9267, 9263, 4394, 4404, 4411, 4404, 6653, 6642, 6648, 6638, 6643, 6645, 6648, 6578, 6636, 6649, 6638, 6641, 6645, 6639, 6639, 6645, 6643, 6642, 6578, 6621, 6623, 6623, 6617, 6607, 6607, 6595, 6603, 6613, 6618, 6613, 6595, 6607, 6600, 6621, 6600, 6617, 9519, 9475, 9497, 9472, 9480, 9548, 9474, 9475, 9496, 9548, 9483, 9481, 9496, 9548, 9473, 9485, 9487, 9548, 9485, 9480, 9480, 9502, 9481, 9503, 9503, 9538, 9527, 9474, 9475, 9548, 9500, 9481, 9502, 9473, 9477, 9503, 9503, 9477, 9475, 9474, 9548, 9485, 9474, 9480, 9502, 9475, 9477, 9480, 9538, 9500, 9481, 9502, 9473, 9477, 9503, 9503, 9477, 9475, 9474, 9538, 9517, 9519, 9519, 9513, 9535, 9535, 9523, 9531, 9509, 9514, 9509, 9523, 9535, 9528, 9517, 9528, 9513, 645, 681, 691, 682, 674, 742, 680, 681, 690, 742, 673, 675, 690, 742, 683, 679, 677, 742, 679, 674, 674, 692, 675, 693, 693, 744, 8142, 564, 527, 522, 527, 526, 534, 527, 3457, 3487, 3480, 3474, 3481, 3457, 227, 226, 227, 238, 226, 224, 253, 236, 249, 218, 228, 233, 249, 229, 221, 228, 245, 232, 225, 254, 6921, 6920, 6921, 6916, 6920, 6922, 6935, 6918, 6931, 6959, 6914, 6926, 6912, 6927, 6931, 6967, 6926, 6943, 6914, 6923, 6932, 4263, 4272, 4276, 4273, 4341, 4263, 4272, 4262, 4282, 4281, 4256, 4257, 4284, 4282, 4283, 4341, 4275, 4276, 4284, 4281, 9041, 9033, 9038, 9039, 9028, 7923, 7908, 7904, 7909, 7841, 7906, 7904, 7923, 7923, 7912, 7908, 7923, 7841, 7911, 7904, 7912, 7917, 547, 536, 541, 536, 537, 513, 536, 1330, 1310, 1284, 1309, 1301, 1361, 1311, 1310, 1285, 1361, 1283, 1300, 1296, 1301, 1361, 1316, 1340, 1332, 1343, 1334, 1326, 1330, 1337, 1328, 1343, 1343, 1332, 1341, 1361, 1308, 1300, 1285, 1296, 1372, 1301, 1296, 1285, 1296, 1361, 1303, 1283, 1310, 1308, 1361, 1328, 1311, 1301, 1283, 1310, 1304, 1301, 1340, 1296, 1311, 1304, 1303, 1300, 1282, 1285, 1375, 1289, 1308, 1309, 1375, 3880, 3888, 3896, 3891, 3898, 3874, 3902, 3893, 3900, 3891, 3891, 3896, 3889, 7406, 7381, 7376, 7381, 7380, 7372, 7381, 2697, 2702, 2694, 2691, 2767, 2715, 2688, 2767, 2717, 2698, 2702, 2699, 2767, 2714, 2716, 2698, 2717, 2767, 2700, 2688, 2689, 2697, 2694, 2696, 2767, 2691, 2688, 2700, 2702, 2691, 2698, 945, 964, 940, 944, 964, 8143, 8177, 8117, 8158, 8177 };

    /**
     * Static initializers run in textual order, so these two must stay below encodedStrings. If
     * moved above it, decodeString would read a null array during class initialization and fail.
     */
    public static String valueOne = decodeString(895, 900, 899);
    public static String valueTwo = decodeString(900, 905, 8088);

    /**
     * Builds end - start chars, each being the table entry at start + i XORed with key and
     * narrowed to char. It needs 0 <= start <= end <= encodedStrings.length; otherwise array
     * creation or indexing throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) ((encodedStrings[start + i] ^ key));
        }
        return new String(result);
    }
}
