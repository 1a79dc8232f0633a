/*
 * Rates the device's ability to decode HEVC by combining a CPU benchmark score with a CPU tier.
 * calculateCpuPerformance runs six benchmark rounds and averages the float and integer results of
 * the last three into mFlops and mIops. It then passes their sum to supportHEVCLevel and
 * isSupportHEVC. Both first look the CPU model up in the CpuModelInfo lists and, if it is absent
 * or its level is unknown, fall back to a tier from core count, peak frequency, SDK version and,
 * in getCpuLevel, total memory.
 */
package com.talvetra.baseutil;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * cpu评估工具类
 */
public class CpuBenchmarkUtils {

    private static final int HIGH_CPU_LEVEL = 1;

    private static final int MEDIUM_CPU_LEVEL = 2;

    private static final int LOWER_CPU_LEVEL = 3;

    private static final int SUPER_CPU_LEVEL = 4;

    private static final int NO_KNOWN = -1;

    private static final int NO_SUPPORT = 0;

    /**
     * The benchmark listeners read currentRound and add into mFlops and mIops, so these fields are
     * shared with the anonymous listener and reset at the start of each run.
     */
    private int currentRound = 0;
    private double mFlops;
    private double mIops;

    private int mSupportH265CpuLevel;

    private CpuBenchmarkCallBack cpuBenchmarkCallBack;

    public CpuBenchmarkUtils() {

    }

    /**
     * 获取Cpu等级
     *
     * @return cpu LEVEL
     */
    private int getCpuLevel() {
        // Starts as NO_SUPPORT and is raised only when a rule matches; MTK-like chips can reach
        // only HIGH or MEDIUM, others also LOWER. Example: a non-MTK chip with 8 cores, peak
        // frequency 1.9, SDK 26 and memory figure 3 meets the first rule and is HIGH.
        int level = NO_SUPPORT;

        int cpuCores = CPUManager.getNumCores();
        float maxCpuFrequency = CPUManager.getMaxCpuFrequence();
        // The thresholds 1 and 2 below apply to this figure, already divided by 1024.
        float memTotalSize = CPUManager.getTotalMemory() / 1024.0F;

        if(judgeMtkCpuMode()) { //判断cpu机型mtk和mtk-like
            if (((maxCpuFrequency >= 2.3 && cpuCores >= 8 && Build.VERSION.SDK_INT >= 23) || ((maxCpuFrequency > 2.3 && 4 <= cpuCores && cpuCores < 8 && Build.VERSION.SDK_INT >= 24))) && memTotalSize >= 2) {
                level = HIGH_CPU_LEVEL;
            } else if (cpuCores >= 8 && maxCpuFrequency >= 2.2 && Build.VERSION.SDK_INT >= 23 && memTotalSize > 2) {
                level = MEDIUM_CPU_LEVEL;
            }
        } else {
            if (((maxCpuFrequency >= 1.8 && cpuCores >= 8 && Build.VERSION.SDK_INT >= 19) || (maxCpuFrequency >= 2.2 && 4 <= cpuCores && cpuCores < 8 && Build.VERSION.SDK_INT >= 21)) && memTotalSize > 2) {
                level = HIGH_CPU_LEVEL;
            } else if ((4 <= cpuCores && cpuCores < 8 && maxCpuFrequency >= 1.8 && Build.VERSION.SDK_INT >= 21 || (cpuCores >= 8 && maxCpuFrequency >= 1.7 && Build.VERSION.SDK_INT >= 19)) && memTotalSize > 2) {
                level = MEDIUM_CPU_LEVEL;
            } else if ((4 <= cpuCores && cpuCores < 8 && maxCpuFrequency >= 1.5 && Build.VERSION.SDK_INT >= 19 || (cpuCores >= 8 && maxCpuFrequency >= 1.4 && Build.VERSION.SDK_INT >= 16)) && memTotalSize > 1) {
                level = LOWER_CPU_LEVEL;
            }
        }

        return level;
    }


    /**
     * 基于机型获取信息判断等级
     * @return 1/2/3:对应等级, 0:不支持, -1:未知
     */
    private int getCpuLevelBasedModel() {
        String cpuModel = CPUManager.getCpuModel();
        List<String> IsSupport720pList = Arrays.asList(CpuModelInfo.IsSupport720p);
        List<String> IsSupport540pList = Arrays.asList(CpuModelInfo.IsSupport540p);
        List<String> IsSupport360pList = Arrays.asList(CpuModelInfo.IsSupport360p);
        List<String> IsNoSupport = Arrays.asList(CpuModelInfo.IsNoSupport);
        // Each list is joined by toString and searched for the model as a case-insensitive
        // substring, so a shorter model string can match a longer entry. Lists are checked in the
        // order 720p, 540p, 360p, no-support and the first hit wins: "Exynos 8895", in both the
        // 720p and no-support lists, yields 1.
        if(IsSupport720pList.toString().toUpperCase().contains(cpuModel.toUpperCase())){
            return 1;
        } else if(IsSupport540pList.toString().toUpperCase().contains(cpuModel.toUpperCase())) {
            return 2;
        } else if(IsSupport360pList.toString().toUpperCase().contains(cpuModel.toUpperCase())) {
            return 3;
        }else if(IsNoSupport.toString().toUpperCase().contains(cpuModel.toUpperCase())) {
            return 0;
        }
        return -1;
    }

    /**
     * Unlike getCpuLevel there is no memory check: MTK-like chips with 10 or more cores on SDK 23+
     * are HIGH at any frequency, and non-MTK chips that miss HIGH and MEDIUM become LOWER rather
     * than NO_SUPPORT.
     */
    private  int getCpuLevelOldLogic() {
        int level = NO_SUPPORT;

        int cpuCores = CPUManager.getNumCores();
        float maxCpuFrequency = CPUManager.getMaxCpuFrequence();

        if(judgeMtkCpuMode()) {
            if ((maxCpuFrequency >= 2.3 && cpuCores >= 8 && Build.VERSION.SDK_INT >= 23) || ((maxCpuFrequency > 2.3 && 4 <= cpuCores && cpuCores < 8 && Build.VERSION.SDK_INT >= 24)) || ((10 <= cpuCores && Build.VERSION.SDK_INT >= 23))) {
                level = HIGH_CPU_LEVEL;
            } else if (cpuCores >= 8 && maxCpuFrequency > 2.2 && Build.VERSION.SDK_INT >= 23) {
                level = MEDIUM_CPU_LEVEL;
            }
        } else {
            if (maxCpuFrequency >= 2.2 && cpuCores >= 8 && Build.VERSION.SDK_INT >= 21) {
                level = HIGH_CPU_LEVEL;
            } else if ((4 <= cpuCores && cpuCores < 8 && maxCpuFrequency >= 2.0 && Build.VERSION.SDK_INT >= 21)
                    ||(cpuCores >= 8 && maxCpuFrequency >= 1.8 && Build.VERSION.SDK_INT >= 21)) {
                level = MEDIUM_CPU_LEVEL;
            }else{
                level=LOWER_CPU_LEVEL;
            }
        }
        return level;
    }

    //判断cpu型号是否在已知机型列表中
    private boolean isContainsCpuModelInfo() {
        String cpuModel = CPUManager.getCpuModel();
        List<String> IsSupport720pList = Arrays.asList(CpuModelInfo.IsSupport720p);
        List<String> IsSupport540pList = Arrays.asList(CpuModelInfo.IsSupport540p);
        List<String> IsSupport360pList = Arrays.asList(CpuModelInfo.IsSupport360p);
        List<String> IsNoSupportList = Arrays.asList(CpuModelInfo.IsNoSupport);
        if(IsSupport720pList.toString().toUpperCase().contains(cpuModel.toUpperCase(Locale.US))||
                IsSupport540pList.toString().toUpperCase().contains(cpuModel.toUpperCase(Locale.US))||
                IsSupport360pList.toString().toUpperCase().contains(cpuModel.toUpperCase(Locale.US))||
                IsNoSupportList.toString().toUpperCase().contains(cpuModel.toUpperCase(Locale.US))){
            return true;
        }
        return false;
    }



    /**
     * 判断是否支持HEVC，优先按cpu型号判断，型号未知时按跑分和cpu等级判断
     */
    private boolean isSupportHEVC(double flops, double iops, double flage, boolean isUsingCpuCoreLogic) {
        // The null check comes first so isContainsCpuModelInfo, which upper-cases the model, never
        // sees null.
        if(CPUManager.getCpuModel()!=null&&isContainsCpuModelInfo()){//cpu型号在已知列表中,使用基于CpuModel判断
            // A listed model at level 1 is accepted outright; levels 0, 2 and 3 reach the last
            // else and are rejected without using the benchmark score.
            if(getCpuLevelBasedModel()==1){
                return true;
            } else if(getCpuLevelBasedModel()==NO_KNOWN){//cpu型号未知
                int cpuLevel = 0;
                if(isUsingCpuCoreLogic)
                    cpuLevel=getCpuLevel();
                else
                    cpuLevel=getCpuLevelOldLogic();
                // Both conditions are required: the summed score must reach flage (5 from
                // calculateCpuPerformance) and the tier must be MEDIUM or HIGH, so LOWER fails at
                // any score.
                if (flops + iops >= flage && (cpuLevel == MEDIUM_CPU_LEVEL||cpuLevel==HIGH_CPU_LEVEL)) {
                    return true;
                }
            } else{//cpu型号等级不足
                return false;
            }
        } else {//cpu型号未知,使用基于cpu核心数判断
            int cpuLevel = 0;
            if(isUsingCpuCoreLogic)
                cpuLevel=getCpuLevel();
            else
                cpuLevel=getCpuLevelOldLogic();
            if (flops + iops >= flage && (cpuLevel == MEDIUM_CPU_LEVEL||cpuLevel==HIGH_CPU_LEVEL)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A model counts as MTK-like if "MT", "mt" or "Helio" appears anywhere in it; null counts as
     * not MTK-like.
     */
    private boolean judgeMtkCpuMode() {
        String cpuModel = CPUManager.getCpuModel();
        if(cpuModel == null) {
            return false;
        }
        if(cpuModel.contains("MT")) {//联发科芯片型号
            return true;
        } else if(cpuModel.contains("mt")) {
            return true;
        } else if(cpuModel.contains("Helio")) { //mtk-like型号
            return  true;
        }

        return false;
    }

    /**
     * A listed model with a known level returns that level (0 to 3) directly; otherwise
     * getCpuLevel is used, whatever logic flag the caller chose for isSupportHEVC.
     */
    private int supportHEVCLevel(double flops, double iops) {
        int cpuLevel = 0;
        if(CPUManager.getCpuModel()!=null&&isContainsCpuModelInfo()){
            int cpuLevelTmp=getCpuLevelBasedModel();
            if(cpuLevelTmp!=NO_KNOWN){
                return cpuLevelTmp;
            }else{
                cpuLevel=getCpuLevel();
            }
        }else{
            cpuLevel=getCpuLevel();
        }
        double cpu_flops_iops = flops + iops;
        // The score must reach the threshold of its own tier: 5 for HIGH, 4 for MEDIUM, 3 for
        // LOWER. Example: MEDIUM with 4.5 returns MEDIUM, with 3.9 NO_SUPPORT; HIGH scoring 4.5
        // also returns NO_SUPPORT, as no tier is lowered to fit the score.
        if (cpu_flops_iops >= 5 && cpuLevel == HIGH_CPU_LEVEL) {
            return HIGH_CPU_LEVEL;
        } else if (cpu_flops_iops >= 4 && cpuLevel == MEDIUM_CPU_LEVEL) {
            return MEDIUM_CPU_LEVEL;
        } else if (cpu_flops_iops >= 3 && cpuLevel == LOWER_CPU_LEVEL) {
            return LOWER_CPU_LEVEL;
        }
        return NO_SUPPORT;
    }


    /**
     * 计算cpu性能
     */
    public void calculateCpuPerformance() {
        calculateCpuPerformance(false);
    }

    /**
     * 计算cpu性能
     * 共跑6轮，只累计后3轮的结果
     */

    public void calculateCpuPerformance(boolean isUsingCpuCoreLogic) {
            currentRound = 0;
            mFlops = 0;
            mIops = 0;
            while (currentRound <= 5){
                CpuBenchmark cpuBenchmark = new CpuBenchmark();
                cpuBenchmark.setCpuBenchmarkListener(new CpuBenchmarkListener() {
                    @Override
                    public void getCpuFLOPS(double flops) {
                        // The listener reads currentRound when it is called, so only results
                        // delivered while it is 3, 4 or 5 count. Scaling by 1000 and dividing by 3
                        // gives the mean of those rounds: 0.15, 0.16 and 0.17 give 160.
                        if (currentRound > 2) mFlops += flops * 1000 / 3.0;

                        }
                    @Override
                    public void getCpuIOPS(double lops) {
                        if (currentRound > 2)mIops += lops * 1000 / 3.0;

                    }
                });
                cpuBenchmark.FLOPSBenchmark(CPUManager.getNumCores(), 5000);
                cpuBenchmark.IOPSBenchmark(CPUManager.getNumCores(), 5000);

                currentRound++;
                }
                // Both results go to the callback, which must be set beforehand or this throws a
                // NullPointerException.
                mSupportH265CpuLevel = supportHEVCLevel(mFlops, mIops);
                boolean isSupportHEVC = isSupportHEVC(mFlops, mIops, 5, isUsingCpuCoreLogic);
                cpuBenchmarkCallBack.isSupportHEVC(isSupportHEVC);
                cpuBenchmarkCallBack.supportHEVCLevel(mSupportH265CpuLevel);
        }

    public void setCpuBenchmarkCallBack(CpuBenchmarkCallBack callBack){
        cpuBenchmarkCallBack = callBack;
    }
}
