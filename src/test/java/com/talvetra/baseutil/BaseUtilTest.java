/*
 * Robolectric tests for several utilities: the byte-decoding fallback, the CPU benchmark callback,
 * casting to a DLNA renderer on the LAN, rate figures in the debug overlay, and small holder,
 * config and storage-path helpers. Each test builds its objects directly and checks results right
 * after the calls, so each tested call must finish its work before it returns. The DLNA test
 * starts a local renderer before browsing, so discovery can find it, and stops it after
 * disconnecting.
 */
package com.talvetra.baseutil;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talvetra.baseutil.dlna.DlnaSDK;
import com.talvetra.baseutil.dlna.bean.DeviceInfo;
import com.talvetra.baseutil.dlna.listener.BrowserListener;
import com.talvetra.baseutil.dlna.listener.PlayCallBack;
import com.talvetra.baseutil.ipv6.DefaultV6Config;
import com.talvetra.coded.CodedStrings;
import com.talvetra.mmutil.app.AppContext;

import java.util.ArrayList;
import java.util.List;

import lan.MediaRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilTest {

    @Test
    public void codedStringsAnswerTheFailurePath() {
        // The expected result is the fallback string that decodeToString returns for bytes it
        // cannot decode.
        assertEquals("error", CodedStrings.decodeToString(new byte[]{1, 2, 3}));
    }

    @Test
    public void cpuRatingReportsBothResultsAfterTheRounds() {
        List<Object> results = new ArrayList<>();
        CpuBenchmarkUtils utils = new CpuBenchmarkUtils();
        utils.setCpuBenchmarkCallBack(new CpuBenchmarkCallBack() {
            public void isSupportHEVC(boolean isSupport) {
                results.add(isSupport);
            }

            public void supportHEVCLevel(int level) {
                results.add(level);
            }
        });
        // The results are checked straight after this call, so the benchmark must report both
        // callbacks before it returns. The support flag arrives first and the level second, so
        // index 1 holds the level, which must lie in 0..3.
        utils.calculateCpuPerformance(true);
        assertEquals(2, results.size());
        assertTrue((Integer) results.get(1) >= 0 && (Integer) results.get(1) <= 3);
    }

    @Test
    public void dlnaCastsToARendererFoundOnTheLan() {
        // The renderer runs before startBrowse so discovery finds it. The test then reads its
        // public state and uri fields to see what the SDK told it to do.
        MediaRenderer tv = MediaRenderer.start("Living room TV");
        List<String> seen = new ArrayList<>();
        DlnaSDK sdk = new DlnaSDK();
        sdk.setBrowserListener(new BrowserListener() {
            public void onDeviceAdd(DeviceInfo info) {
                seen.add("+" + info.getDeviceName());
            }

            public void onDeviceRemove(DeviceInfo info) {
                seen.add("-" + info.getSerialNumber());
            }
        });
        sdk.startBrowse();
        // startBrowse is expected to have filled the device list by the time it returns, with the
        // renderer at index 0.
        DeviceInfo device = sdk.getDevices().get(0);
        sdk.connect(device);
        // The flag is read from a fresh getDevices() entry, so connect must update the listed
        // device.
        assertTrue(sdk.getDevices().get(0).getIsConnect());
        PlayCallBack callBack = new PlayCallBack() {
            public void onStart() {
                seen.add("start");
            }

            public void onStop() {
                seen.add("stop");
            }

            public void onSuccess() {
                seen.add("ok");
            }

            public void onError(int code) {
                seen.add("error" + code);
            }

            public void onVolume(int volume) {
                seen.add("volume" + volume);
            }
        };
        sdk.startPlayMediaImmed("http://media.example/a.mp4", callBack);
        assertEquals("PLAYING", tv.state);
        assertEquals("http://media.example/a.mp4", tv.uri);
        sdk.setVolume(55, callBack);
        sdk.getVolume(callBack);
        sdk.stopPlay(callBack);
        sdk.disconnect(device);
        tv.stop();
        // The list fixes the exact order in which browser and play callbacks interleave. The add
        // entry is keyed by device name and the remove entry by serial number, which shows that
        // disconnect triggers onDeviceRemove.
        assertEquals(List.of("+Living room TV", "start", "ok", "volume55", "ok", "stop", "-" + device.getSerialNumber()), seen);
    }

    @Test
    public void debugOverlayShowsRatesOfTwoSamples() {
        DebugInfos infos = new DebugInfos(RuntimeEnvironment.getApplication(), DebugInfos.PULL);
        infos.setPullDebugInfoParms(0, 0, 0, 1, 2, 3, 4, 5, "c", "p");
        // Under Robolectric, SystemClock.sleep advances the fake clock, so the samples are 2 s
        // apart without real waiting. Worked numbers: 50 frames in 2 s gives fps 25, and 512000
        // bytes × 8 / 2 s / 1024 = 2000 while 256000 bytes gives 1000, which matches the expected
        // kbps values.
        SystemClock.sleep(2000);
        infos.setPullDebugInfoParms(256000, 512000, 50, 1, 2, 3, 4, 5, "c", "p");
        infos.showInfos();
        String text = infos.getTextView().getText().toString();
        assertTrue(text, text.contains("fps: 25/") && text.contains("bitrate/v/a: 2000/1000 kbps"));
    }

    @Test
    public void holdersKeepWhatTheyAreGiven() {
        SavedFrames frames = new SavedFrames(new byte[]{1, 2, 3}, 7, 1);
        assertEquals(3, frames.getframeSize());
        // assertSame shows the ByteBuffer wraps the very array the holder keeps.
        assertSame(frames.getFrameBytesData(), frames.getFrameBuff().array());
        frames.release();
        // release drops the holder's reference to the frame bytes.
        assertNull(frames.getFrameBytesData());
        assertEquals(3600, new DefaultV6Config().checkInterval());
        // AppContext must be initialised before StoragePathHelper resolves a path.
        AppContext.init(RuntimeEnvironment.getApplication());
        StoragePathHelper.setUseSDCardExternalStorage(false);
        // With SD-card external storage turned off, the path must end in the fixed folder name
        // checked here.
        assertTrue(StoragePathHelper.getStoragePathString().endsWith("MOMOCARD"));
    }
}
