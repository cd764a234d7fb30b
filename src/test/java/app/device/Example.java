/*
 * Runs every DeviceUtils job and the session, timing and traffic trackers once against a
 * Robolectric application. Each result prints as a job label followed by a bracketed list.
 * Permissions are granted on the package record first, since several jobs answer EMPTY or false
 * without them. Session counts must be saved before loadSnapshot, and timings saved before
 * loadRecords. Traffic needs two samples, because only the second gives a delta.
 * ShadowTrafficStatsCounters is registered so the test can set the byte counters.
 */
package app.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A host app's use of the library: each job once, printed. Run with `mvn -B test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTrafficStatsCounters.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's manifest declares these permissions.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Permissions and flags are parallel arrays: the flag at each index grants the permission
        // at the same index.
        info.requestedPermissions = new String[] { Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE };
        info.requestedPermissionsFlags = new int[] { PackageInfo.REQUESTED_PERMISSION_GRANTED,
                PackageInfo.REQUESTED_PERMISSION_GRANTED, PackageInfo.REQUESTED_PERMISSION_GRANTED };

        print("1 app facts", DeviceUtils.getAppName(app), DeviceUtils.getAppLabel(app), DeviceUtils.getPackageName(app),
                DeviceUtils.getVersionCode(app), DeviceUtils.getVersionName(app), DeviceUtils.isDebuggable(app),
                DeviceUtils.isPackageInstalled(app.getPackageName(), app),
                DeviceUtils.hasPermission(app, Manifest.permission.ACCESS_NETWORK_STATE));
        print("2 device identity", DeviceUtils.getDeviceId(app), DeviceUtils.getHashedDeviceId(app),
                DeviceUtils.getMacAddress2(app));
        print("3 network state", Arrays.toString(DeviceUtils.getNetworkTypeInfo(app)), DeviceUtils.isWifiConnected(app),
                DeviceUtils.isNetworkAvailable(app), DeviceUtils.getNetworkOperatorName2(app),
                DeviceUtils.getCarrierName(app));
        print("4 screen", Arrays.toString(DeviceUtils.getScreenSize(app)), DeviceUtils.getResolutionString(app),
                DeviceUtils.getScreenResolution(app), DeviceUtils.isPortrait(app));
        print("5 locale and time zone", Arrays.toString(DeviceUtils.getCountryAndLanguage(app)),
                DeviceUtils.getTimezoneOffset(app), DeviceUtils.isChineseLocale(app));
        // The host's renderer hands in its GL10; this one answers the two strings asked for.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> (int) args[0] == GL10.GL_VENDOR ? "Example vendor" : "Example renderer");
        print("6 hardware and storage", DeviceUtils.getCpuInfo(), Arrays.toString(DeviceUtils.getGpuInfo(gl)),
                DeviceUtils.isExternalStorageMounted());
        print("7 manifest meta-data", DeviceUtils.getMetaDataString(app), DeviceUtils.getMetaDataValue(app));
        Date now = new Date();
        // The second date is 61,000 ms later, so secondsBetween prints 61.
        print("8 dates", DeviceUtils.formatDate(now), DeviceUtils.parseDate(DeviceUtils.formatDate(now)),
                DeviceUtils.getCurrentDate(), DeviceUtils.secondsBetween(now, new Date(now.getTime() + 61_000)));

        SessionTracker sessions = new SessionTracker(app);
        // markStart comes before recordSession. SessionTrackerTest shows that a session recorded
        // without it leaves the first-run state set. saveState then writes the counts that
        // loadSnapshot reads back.
        sessions.markStart();
        sessions.recordSession();
        sessions.recordEvent();
        sessions.markEnd();
        sessions.saveState();
        SessionSnapshot snapshot = SessionTracker.loadSnapshot(app);
        print("9 sessions", sessions.isFirstRun(), sessions.getSessionDuration(), snapshot.getSessionCount(),
                snapshot.getEventCount(), snapshot.getSessionDuration());
        boolean unset = sessions.isInstallTimeUnset();
        // The flag was read into unset beforehand, so the printout shows it changing from true to
        // false.
        sessions.saveTimestampNow();
        print("10 install time", unset, sessions.isInstallTimeUnset(), sessions.getInstallTime());

        TimingTracker timings = new TimingTracker();
        // "startup" is ended by its label. endLatest then closes "first frame", the later start
        // still open, and both span the 15 ms sleep.
        timings.markStart("startup");
        timings.markStart("first frame");
        Thread.sleep(15);
        timings.markEnd("startup");
        timings.endLatest();
        timings.saveRecords(app);
        // saveRecords writes to the same shared preferences that PrefsProvider hands to
        // loadRecords.
        for (TimingRecord record : TimingTracker.loadRecords(PrefsProvider.getPreferences(app))) {
            print("11 timing", record.label, record.duration);
        }

        // The device's traffic counters, set on the stand-in.
        ShadowTrafficStatsCounters.rxBytes = 10_000;
        ShadowTrafficStatsCounters.txBytes = 2_000;
        // The first sample only sets the baseline, and its null result is ignored.
        TrafficSampler.sampleTraffic(app);
        ShadowTrafficStatsCounters.rxBytes = 14_096;
        ShadowTrafficStatsCounters.txBytes = 2_512;
        // The growth since the first sample: 14,096 − 10,000 = 4,096 received and 2,512 − 2,000 =
        // 512 sent.
        TrafficDelta delta = TrafficSampler.sampleTraffic(app);
        print("12 traffic", delta.getRxBytes(), delta.getTxBytes());
    }

    /**
     * Arrays.toString prints null results as "null" rather than throwing.
     */
    private static void print(String job, Object... results) {
        System.out.println(job + ": " + Arrays.toString(results));
    }
}
