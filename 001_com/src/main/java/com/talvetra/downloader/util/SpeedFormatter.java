/*
 * Formats a speed value with a unit picked by powers of 1024: "M/s", "kb/s" or "b/s". The number
 * shows one decimal place, or none when it is whole.
 */
package com.talvetra.downloader.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SpeedFormatter {

    /**
     * 根据速度自动转换单位
     * @param speed 速度
     * @return 格式化后的速度和单位
     */
    public static String formatSpeed(double speed) {
        // Zero and negative speeds both print as "0b/s".
        if (speed <= 0) {
            return "0b/s";
        }

        // Example: 1536 is below 1048576 but at least 1024, so it becomes 1.5 and prints
        // "1.5kb/s". Exactly 1048576 prints "1M/s".
        if (speed >= (1024 * 1024)) {
            double mb = speed / (1024 * 1024);
            return formatNumber(mb) + "M/s";
        }

        if (speed >= (1024)) {
            double kb = speed / (1024);
            return formatNumber(kb) + "kb/s";
        }

        return formatNumber(speed) + "b/s";
    }

    /**
     * 格式化数字
     * @param number 要格式化的数字
     * @return 格式化后的数字字符串
     */
    private static String formatNumber(double number) {
        String numberStr = String.valueOf(number);

        // 如果小数部分为0.0，则不显示小数部分
        if (numberStr.endsWith(".0")) {
            // Casting to int drops the ".0"; for example, 2.0 prints as "2".
            numberStr = String.valueOf((int) number);
        }
        else {
            // 否则保留一位小数
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // With HALF_UP, 1.25 prints "1.3", and 1.96 prints "2.0" because the decimal is kept
            // on this branch.
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            numberStr = decimalFormat.format(number);
        }

        return numberStr;
    }
}
