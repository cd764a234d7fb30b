/*
 * Checks DeviceUtils' answers about the app, device identity, network, screen, locale, hardware,
 * manifest meta-data and dates under Robolectric. setUp fetches the application and the mutable
 * PackageInfo that its package manager answers from. The helpers grant, setNetwork and
 * setMacAddress write into that record or into the shadows of system services before a test asks
 * DeviceUtils. tearDown puts back the JVM-wide time zone and locale captured when the test
 * instance was built.
 */
package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Jobs 1 to 8 through DeviceUtils, with the device state set through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private Application app;
    private PackageInfo packageInfo;
    /**
     * Captured at construction, before any test body runs, so tearDown can undo localeAndTimeZone.
     * Otherwise later tests in the same JVM would run under GMT+05:30 and Locale.CHINA.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private final Locale defaultLocale = Locale.getDefault();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Edits to this record show up in later package-manager calls, which is how the tests set
        // labels, versions, permissions and meta-data.
        packageInfo = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
        Locale.setDefault(defaultLocale);
    }

    /** Grants the permissions the way PackageManager.checkPermission reads them. */
    private void grant(String... permissions) {
        // Replaces the requested list rather than adding to it, so each call leaves exactly the
        // given permissions granted and grant() with no arguments revokes all. The flags array
        // must match the permissions in length, with one GRANTED flag per entry.
        packageInfo.requestedPermissions = permissions;
        packageInfo.requestedPermissionsFlags = new int[permissions.length];
        java.util.Arrays.fill(packageInfo.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
    }

    private void setNetwork(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed state and the plain state both follow the connected flag, and the available
        // flag is always true. setNetworkInfo stores the result per type, so the Wi-Fi and mobile
        // entries are set independently.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, type, TelephonyManager.NETWORK_TYPE_LTE, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The subtype name "LTE" is what networkState expects back as element 1 for a mobile
        // connection.
        info.setSubtype(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        shadowOf(manager).setNetworkInfo(type, info);
    }

    private void setMacAddress(String mac) {
        // The MAC goes into a fresh WifiInfo that becomes the shadow WifiManager's connection
        // info, and getMacAddress2 returns it when ACCESS_WIFI_STATE is granted.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void appFacts() {
        // Both getAppName and getAppLabel are expected to return the nonLocalizedLabel, and
        // getVersionCode returns the int as text, 25 as "25".
        packageInfo.versionName = "2.5";
        packageInfo.versionCode = 25;
        packageInfo.applicationInfo.nonLocalizedLabel = "Host";
        grant(Manifest.permission.ACCESS_NETWORK_STATE);

        assertEquals("Host", DeviceUtils.getAppName(app));
        assertEquals("Host", DeviceUtils.getAppLabel(app));
        assertEquals(app.getPackageName(), DeviceUtils.getPackageName(app));
        assertEquals("25", DeviceUtils.getVersionCode(app));
        assertEquals("2.5", DeviceUtils.getVersionName(app));
        // Compared with the app's own flag bit rather than a fixed value, so the check holds
        // whichever way the flag is set.
        assertEquals((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                DeviceUtils.isDebuggable(app));
        assertTrue(DeviceUtils.isPackageInstalled(app.getPackageName(), app));
        // A package the package manager doesn't know gives false, not an exception.
        assertFalse(DeviceUtils.isPackageInstalled("com.example.absent", app));
        assertTrue(DeviceUtils.hasPermission(app, Manifest.permission.ACCESS_NETWORK_STATE));
        // Only ACCESS_NETWORK_STATE was granted, so READ_PHONE_STATE reads as denied.
        assertFalse(DeviceUtils.hasPermission(app, Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void deviceIdFallsBackFromTelephonyToMacToSecureSettings() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("abc");
        setMacAddress("aa:bb:cc:dd:ee:ff");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "settings-id");

        // With phone state granted, the telephony id wins over the MAC and the settings id, and
        // the hashed id is the 32-character hex hash of "abc".
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        assertEquals("abc", DeviceUtils.getDeviceId(app));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtils.getHashedDeviceId(app));

        // Without phone state, the id moves to the MAC address, which needs only
        // ACCESS_WIFI_STATE.
        grant(Manifest.permission.ACCESS_WIFI_STATE);
        assertEquals("aa:bb:cc:dd:ee:ff", DeviceUtils.getMacAddress2(app));
        assertEquals("aa:bb:cc:dd:ee:ff", DeviceUtils.getDeviceId(app));

        // With nothing granted, the MAC reads as EMPTY and the id falls back to ANDROID_ID from
        // secure settings, the last source in the chain.
        grant();
        assertEquals(DeviceUtils.EMPTY, DeviceUtils.getMacAddress2(app));
        assertEquals("settings-id", DeviceUtils.getDeviceId(app));
    }

    @Test
    public void networkState() {
        grant(Manifest.permission.ACCESS_NETWORK_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Carrier");
        // Wi-Fi is registered as disconnected and mobile as connected, so the first reading sees
        // only mobile.
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);

        // Element 0 is the type name and is only checked as non-empty. Element 1 is the subtype
        // name.
        String[] mobile = DeviceUtils.getNetworkTypeInfo(app);
        assertFalse(mobile[0].isEmpty());
        assertEquals("LTE", mobile[1]);
        assertFalse(DeviceUtils.isWifiConnected(app));
        // Both operator getters return the name set on the shadow TelephonyManager.
        assertEquals("Carrier", DeviceUtils.getNetworkOperatorName2(app));
        assertEquals("Carrier", DeviceUtils.getCarrierName(app));

        // Wi-Fi is reported before mobile, with no subtype.
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        String[] wifi = DeviceUtils.getNetworkTypeInfo(app);
        // Only checked as different from the mobile name, so the test holds whatever wording the
        // type names use.
        assertNotEquals(mobile[0], wifi[0]);
        assertEquals(DeviceUtils.EMPTY, wifi[1]);
        assertTrue(DeviceUtils.isWifiConnected(app));

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(DeviceUtils.isNetworkAvailable(app));
        // isNetworkAvailable follows the active network. Clearing it to null gives false even
        // though the Wi-Fi entry stays connected.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(DeviceUtils.isNetworkAvailable(app));
    }

    @Test
    public void networkTypeInfoIsEmptyWithoutPermission() {
        // Wi-Fi is connected, but without ACCESS_NETWORK_STATE both elements are EMPTY and
        // isWifiConnected is false, so the permission decides the answer.
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertArrayEquals(new String[] { DeviceUtils.EMPTY, DeviceUtils.EMPTY }, DeviceUtils.getNetworkTypeInfo(app));
        assertFalse(DeviceUtils.isWifiConnected(app));
    }

    @Test
    public void screenSizeIsSortedWhileResolutionIsHeightFirst() {
        // These qualifiers give a 400 by 700 dp screen at mdpi, where one dp is one pixel, so the
        // expected numbers are pixels.
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-port-mdpi");
        assertTrue(DeviceUtils.isPortrait(app));
        // getScreenSize returns the smaller side first in both orientations.
        assertArrayEquals(new int[] { 400, 700 }, DeviceUtils.getScreenSize(app));
        // The non-digit run in the pattern allows any separator, so only the order of the numbers
        // is pinned: width then height.
        assertTrue(DeviceUtils.getResolutionString(app).matches("400\\D+700"));
        // getScreenResolution puts the height first: 700 then 400 in portrait, and 400 then 700
        // after the rotation below.
        assertTrue(DeviceUtils.getScreenResolution(app).matches("700\\D+400"));

        RuntimeEnvironment.setQualifiers("w700dp-h400dp-land-mdpi");
        assertFalse(DeviceUtils.isPortrait(app));
        assertArrayEquals(new int[] { 400, 700 }, DeviceUtils.getScreenSize(app));
        assertTrue(DeviceUtils.getScreenResolution(app).matches("400\\D+700"));
    }

    @Test
    public void localeAndTimeZone() {
        // The resources' locale and the JVM default are both set to Chinese for the checks that
        // follow.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        Locale.setDefault(Locale.CHINA);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        assertTrue(DeviceUtils.isChineseLocale(app));
        // Country comes before language: "CN", then "zh".
        assertArrayEquals(new String[] { "CN", "zh" }, DeviceUtils.getCountryAndLanguage(app));
        // GMT+05:30 gives 5, so the offset is in whole hours and the extra half hour does not
        // show.
        assertEquals(5, DeviceUtils.getTimezoneOffset(app));

        // Changing the qualifier to en-rUS is enough to make isChineseLocale false.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertFalse(DeviceUtils.isChineseLocale(app));
    }

    @Test
    public void hardwareAndStorage() {
        // Only non-null is required, since the CPU text depends on the machine running the test.
        assertNotNull(DeviceUtils.getCpuInfo());

        // Every call on this GL10 proxy returns "Vendor" when its first argument is GL_VENDOR and
        // "Renderer" otherwise, so the expected order shows that getGpuInfo asks for the vendor
        // first.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> (int) args[0] == GL10.GL_VENDOR ? "Vendor" : "Renderer");
        assertArrayEquals(new String[] { "Vendor", "Renderer" }, DeviceUtils.getGpuInfo(gl));
        // A GL10 whose every call throws gives an empty array instead of passing the exception on.
        GL10 broken = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    throw new IllegalStateException("no GL context");
                });
        assertEquals(0, DeviceUtils.getGpuInfo(broken).length);

        // MEDIA_MOUNTED gives true and MEDIA_REMOVED gives false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DeviceUtils.isExternalStorageMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(DeviceUtils.isExternalStorageMounted());
    }

    @Test
    public void missingMetaDataGivesNullAndTheDefault() {
        // With no meta-data bundle, getMetaDataString gives null while getMetaDataValue still
        // gives a non-null default.
        packageInfo.applicationInfo.metaData = null;
        assertNull(DeviceUtils.getMetaDataString(app));
        String fallback = DeviceUtils.getMetaDataValue(app);
        assertNotNull(fallback);

        // A bundle without the looked-up key behaves like no bundle: the string is null and the
        // value equals the default seen above.
        Bundle unrelated = new Bundle();
        unrelated.putString("unrelated.key", "value");
        packageInfo.applicationInfo.metaData = unrelated;
        assertNull(DeviceUtils.getMetaDataString(app));
        assertEquals(fallback, DeviceUtils.getMetaDataValue(app));
    }

    @Test
    public void dates() {
        // A whole-second instant, so the format-and-parse round trip can compare equal even if the
        // format carries no milliseconds.
        Date start = new Date(1_700_000_000_000L);
        // 90,999 ms apart gives 90 in either order, so partial seconds are cut off and the sign is
        // dropped.
        Date end = new Date(start.getTime() + 90_999L);
        assertEquals(start, DeviceUtils.parseDate(DeviceUtils.formatDate(start)));
        // getCurrentDate is a prefix of the fully formatted current time.
        assertTrue(DeviceUtils.formatDate(new Date()).startsWith(DeviceUtils.getCurrentDate()));
        // Unparseable text gives null rather than an exception.
        assertNull(DeviceUtils.parseDate("not a date"));
        assertEquals(90, DeviceUtils.secondsBetween(start, end));
        assertEquals(90, DeviceUtils.secondsBetween(end, start));
    }
}
