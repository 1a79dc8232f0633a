/*
 * Collects playback statistics for a stream player and shows them as multi-line text in a
 * TextView. Callers feed samples through the setters and then call showInfos to redraw.
 * setPullDebugInfoParms turns cumulative byte and frame counters into rates by comparing them with
 * the values from its previous call. reset clears that history, so the next sample starts a new
 * baseline. PULL mode lists fps, buffers, bitrates, speed-up marks, the URL and transfer targets,
 * while any other mode goes to showPushInfos, which writes nothing.
 */
package com.talvetra.baseutil;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class DebugInfos {
   public static final String TAG = "DebugInfos";
   /**
    * PULL selects the pull-stream text in showInfos, and PUSH or any other value takes the empty
    * push path.
    */
   public static final int PULL = 1;
   public static final int PUSH = 2;
   private int mode = 0;
   private TextView mDebugInfoView;

   private String url;            // 当前播放url

   private String pullDetects;

   // 拉流统计参数
   private int     fps;            // advice:当前帧率
   private long   videoBitRate;   // advice:当前视频码率 K
   private long   audioBitRate;   // advice:当前音频码率 K
   private int     videoBuffer;    // 当前组包buffer时间
   private int     audioBuffer;    // 当前组包buffer时间
   private int     delay;          // advice:音视频在解码队列中缓存时间差
   private int     width;
   private int     height;

   /**
    * Cumulative counters from the previous sample, which the next sample subtracts to get
    * per-interval deltas.
    */
   private long   pre_VideoOutputFrames;
   private long   pre_AudioSize;
   private long   pre_VideoSize;
   /**
    * Elapsed-realtime timestamp of the previous sample; -1 means no sample has been taken since
    * construction or reset, so the next one only records baselines.
    */
   private long   currentTimeMs = -1L;

   // 其它统计参数
   private String  cpuAndMem;      // advice:cpu和内存
   /**
    * These start at -1 before any sample, but reset sets them to 0.
    */
   private int    videoFirstRender = -1;
   private int    audioFistRender = -1;
   // 加速信息
   private int     enable = -1;
   private int     baseMark = -1;
   private int     speedupMark = -1;
   private int     dropMark = -1;
   private float  speedRate = -1;

   private boolean  droping = false;
   private int    dropingCount = 0;

   /**
    * Counts redraws so the "i:" line changes on each refresh; after reset the first redraw shows
    * 1.
    */
   private long   mShowupDebugInfoIndex = 0L;

   private String  dns = "";

   //P2P参数
   private int mTransferType = 0;    //传输方式, 0 为 P2P
   private List<String> mTargets;     //替代url列表
   private String mUserPeer = null;      //当前url

   public DebugInfos(TextView debug, int mode) {
      this.mode = mode;
      this.mDebugInfoView = debug;
      DebugLog.d(TAG, "DebugInfos mode" + this.mode);
   }

   /**
    * Builds its own view whose layout params carry RelativeLayout rules, so they apply only when
    * getTextView() is added to a RelativeLayout.
    */
   public DebugInfos(Context context, int mode) {
      this.mode = mode;
      DebugLog.d(TAG, "DebugInfos mode" + this.mode + " " + (mDebugInfoView == null));
      if (mDebugInfoView == null) {
         mDebugInfoView = new TextView(context);
         mDebugInfoView.setTextColor(Color.RED);
         mDebugInfoView.setGravity(Gravity.RIGHT);
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
         params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
         mDebugInfoView.setLayoutParams(params);
         // DNS is read once, only in this constructor, by running a shell process on the calling
         // thread; the TextView constructor leaves dns as "".
         dns = getLocalDNS();
      }
   }

   private void showPushInfos() {
   }

   /**
    * Runs getprop net.dns1 and returns the first output line, or null if the command throws or
    * prints nothing; the reader is closed and the process destroyed in every case.
    */
   private String getLocalDNS() {
      String result = null;
      Process process = null;
      BufferedReader bufferedReader = null;
      try {
         process = Runtime.getRuntime().exec("getprop net.dns1");
         bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
         result = bufferedReader.readLine();

      } catch (IOException e) {
         // DNS could not be read; return null
      } finally {
         try {
            if (bufferedReader != null) {
               bufferedReader.close();
            }
         } catch (IOException e) {
            // ignore close failure
         }
         if (process != null) {
            process.destroy();
         }
      }
      return result;
   }

   /**
    * Prints the last stored values as they are, so a redraw before any sample shows the defaults,
    * such as a null url and -1 speed-up marks.
    */
   private void showPullInfos() {
      if (mDebugInfoView != null) {
         StringBuilder sb = new StringBuilder();
         mShowupDebugInfoIndex++;
         sb.append("i: " + mShowupDebugInfoIndex + "\n");
         sb.append("fps: " + fps + "/" + width + "/" + height + "\n");
         sb.append("delay: " + delay + "\n");
         sb.append("dns: " + dns + "\n");
         sb.append("droping: " + droping + "/" + dropingCount + "\n");
         sb.append("v buffer: " + videoBuffer + " Ms\n");
         sb.append("a buffer: " + audioBuffer + " Ms\n");
         sb.append("bitrate/v/a: " + videoBitRate + "/" + audioBitRate + " kbps\n");
         sb.append("cpu/mem : " + cpuAndMem + " MB\n");
         sb.append("pullDetect:" + pullDetects + "\n");
         sb.append("firstRender v/a: " + videoFirstRender + "/" + audioFistRender + " Ms\n");
         sb.append("speedUp: " + enable + "," + baseMark + "," + speedupMark + "," + dropMark + "," + speedRate + "\n");
         sb.append(url + "\n");
         sb.append("proxy mode :" + (mTransferType == 0 ? "TRANSFER_TYPE_P2P" : "TRANSFER_TYPE_HTTP") + "\n");
         if (mTargets != null) {
            for (String s : mTargets) {
               sb.append("TargetId :" + s + "\n");
            }
         }
         if (mUserPeer != null) {
            sb.append("CurrentId :" + mUserPeer + "\n");
         }
         mDebugInfoView.setText(sb.toString());
      }
   }


   /**
    * dropingCount counts every call with true, not changes of state, so repeated true calls each
    * add one.
    */
   public void dropFrameMessage(boolean droping) {
      this.droping = droping;
      if (droping) {
         dropingCount++;
      }
   }

   public TextView getTextView() {
      return mDebugInfoView;
   }

   /**
    * Clears sample history and displayed values, but keeps mode, dns and the P2P info.
    */
   public void reset() {
      DebugLog.d(TAG, "reset");
      mShowupDebugInfoIndex = 0L;
      this.enable = -1;
      this.baseMark = -1;
      this.speedupMark = -1;
      this.dropMark = -1;
      this.speedRate = -1;
      this.droping = false;
      this.dropingCount = 0;
      this.pullDetects = "";
      this.url = "";

      this.cpuAndMem = "";
      this.fps = 0;
      this.videoBuffer = 0;
      this.audioBuffer = 0;
      this.delay = 0;
      this.videoFirstRender = 0;
      this.audioFistRender = 0;

      currentTimeMs = -1;
      this.audioBitRate = 0;       // advice:当前音频码率 K
      this.videoBitRate = 0;       // advice:当前视频码率 K
      this.pre_VideoOutputFrames = 0;
      this.pre_AudioSize = 0;
      this.pre_VideoSize = 0;
      this.width = 0;
      this.height = 0;
   }


   /**
    * The list is kept by reference, so later changes the caller makes to it appear on the next
    * redraw.
    */
   public void setP2PInfo(int mTransferType, List<String> mTargets, String mUserPeer) {
      this.mTransferType = mTransferType;
      this.mTargets = mTargets;
      this.mUserPeer = mUserPeer;
   }

   //媒体流音视频码率采样只取整数部分
   public void setPullDebugInfoParms(long totalA,
                                     long totalV,
                                     long videoOutputFrames,
                                     int audioFistRender,
                                     int videoFirstRender,
                                     int videoBuffer,
                                     int audioBuffer,
                                     int delay,
                                     String cpuAndMem,
                                     String pullDetects) {
      // First sample after construction or reset has no previous time, so the rates are 0 and only
      // baselines are stored.
      if (currentTimeMs == -1) {
         this.audioBitRate = 0;       // advice:当前音频码率 K
         this.videoBitRate = 0;
         this.fps = 0;
      } else {
         // Interval in whole seconds, truncated, so samples less than one second apart give 0 and
         // zero the rates instead of dividing by zero.
         long timems = (SystemClock.elapsedRealtime() - currentTimeMs) / 1000;
         if (timems != 0) {
            // Example: 50 new frames over 2 s gives fps 25.
            this.fps = (int) ((videoOutputFrames - pre_VideoOutputFrames) / timems);
            // Bytes to kilobits per second: 256000 new bytes over 2 s gives 256000*8/(2*1024) =
            // 1000 kbps.
            this.audioBitRate = (totalA - pre_AudioSize) * 8 / (timems * 1024);
            this.videoBitRate = (totalV - pre_VideoSize) * 8 / (timems * 1024);

            DebugLog.d(TAG, "fps " + (videoOutputFrames - pre_VideoOutputFrames) + "   " + this.fps);
            DebugLog.d(TAG, "audioBitRate " + (totalA - pre_AudioSize) + "   " + this.audioBitRate);
            DebugLog.d(TAG, "videoBitRate " + (totalV - pre_VideoSize) + "   " + this.videoBitRate);
         } else {
            this.fps = 0;
            this.audioBitRate = 0;
            this.videoBitRate = 0;
         }
      }
      // Baselines and timestamp are overwritten on every call, including the first and sub-second
      // ones, so deltas from a sub-second interval are discarded rather than carried forward.
      this.pre_AudioSize = totalA;
      this.pre_VideoSize = totalV;
      this.pre_VideoOutputFrames = videoOutputFrames;
      this.currentTimeMs = SystemClock.elapsedRealtime();

      this.videoBuffer = videoBuffer;
      this.audioBuffer = audioBuffer;
      this.delay = delay;
      this.cpuAndMem = cpuAndMem;
      this.pullDetects = pullDetects;
      this.videoFirstRender = videoFirstRender;
      this.audioFistRender = audioFistRender;
   }

   /**
    * Width and height are shown after fps on the same line and are cleared by reset.
    */
   public void setPullDebugInfoWH(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public void setSpeedupParms(int enable, int baseMark, int speedupMark, int dropMark, float speedRate) {
      this.enable = enable;
      this.baseMark = baseMark;
      this.speedupMark = speedupMark;
      this.dropMark = dropMark;
      this.speedRate = speedRate;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   /**
    * Only redraws; values reflect whatever the setters stored last.
    */
   public void showInfos() {
      DebugLog.d(TAG, "showInfos mode" + this.mode);
      if (mode == PULL) {
         showPullInfos();
      } else {
         showPushInfos();
      }
   }
}
