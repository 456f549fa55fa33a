/*
 * Turns Unix timestamps in seconds into display text, either a relative label for recent moments
 * or a formatted date from formatDate for anything a day old or more. It also produces
 * second-based timestamps for now and for a number of days ahead, and zero-pads small integers.
 * Seconds become milliseconds by multiplying by 1000 and go back by dropping the last three digits
 * of the millisecond string.
 */
package app.common;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 將時間差轉換成相對時間
     * @param timestamp Unix時間戳記
     * */
    public static String formatRelativeTime(long timestamp) {
        // 將秒數轉為毫秒單位
        timestamp *= 1000;

        // 當前時間
        Date now = new Date(System.currentTimeMillis());
        // Both sides of the subtraction are in milliseconds here, because the input was scaled by
        // 1000 above.
        long nowInMilliseconds = now.getTime();

        // 目標時間與現在時間的差異秒數
        int timeDifferenceInSeconds = (int) ((nowInMilliseconds - timestamp) / 1000);

        // 比較結果
        if (timeDifferenceInSeconds < 60) {
            // A timestamp in the future gives a negative difference, which also lands in this
            // first branch.
            return "\u525b\u525b";
        } else if (timeDifferenceInSeconds < 30*60) {
            // Whole minutes by integer division: 125 seconds gives 2.
            return timeDifferenceInSeconds / 60 + "\u5206\u9418\u524d";
        } else if (timeDifferenceInSeconds < 60*60) {
            // Every difference from 1800 to 3599 seconds gets this one fixed label.
            return "\u534a\u5c0f\u6642\u524d";
        } else if (timeDifferenceInSeconds < 24*60*60) {
            // Whole hours by integer division: 7300 seconds gives 2.
            return timeDifferenceInSeconds / 3600 + "\u5c0f\u6642\u524d";
        } else {
            // 直接顯示日期格式
            return formatDate(timestamp, "MM/dd HH:mm");
        }
    }

    // Get current timestamp in seconds
    public static long currentTimestampSeconds(){
        Date now = new Date(System.currentTimeMillis());
        // Trimming the decimal string's last three digits is the same as integer division by 1000:
        // a 13-digit value such as 1234567890123 becomes 1234567890; 11 digits or fewer return 0.
        String timestamp = String.valueOf(now.getTime());
        if(timestamp.length() > 11) {
            timestamp = timestamp.substring(0, timestamp.length() - 3);
        } else {
            return 0;
        }
        return Long.parseLong(timestamp);
    }

    // Get timestamp from "days" after in seconds
    public static long getTimestampAfterDays(int days){
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls month and year over as needed and uses the default time zone; a
        // negative days value moves backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);

        Date targetDate = calendar.getTime();
        String timestamp = String.valueOf(targetDate.getTime());

        Log.e("5time",targetDate.toString());
        if(timestamp.length() > 11) {
            timestamp = timestamp.substring(0, timestamp.length() - 3);
        } else {
            return 0;
        }
        return Long.parseLong(timestamp);
    }

    /**
     * 格式化日期時間
     * @param timestamp 毫秒時間戳記
     * @param pattern 日期時間格式化樣板
     * */
    public static String formatDate(long timestamp, String pattern) {
        if(pattern == null || pattern.isEmpty()){
           pattern = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter is built on each call, using the default locale and time zone, with the
        // timestamp read as milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern); // 设置日期格式
        return sdf.format(new Date(timestamp)); // 格式化日期
    }

    /** Two digits, zero-padded: 7 -> "07". */
    public static String pad(int value) {
        // Values of 10 or more are returned as they are, so 123 stays three digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
