/*
 * Converts traffic-limit strings into base units: data amounts in megabytes, optionally written as
 * value_multiplier, into bytes at 1024 per step, and time amounts in hours into seconds.
 * transferData picks the converter by limit type.
 */
package com.talletia.ztelink.reserved.utils;

import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;

import java.util.regex.Pattern;

/**
 *  流量设置单位转换工具类
 *
 *  [TABLE 1024 -> Byte]
 *  Level    Multiple     Byte
 *  K         1024^1    1024*1
 *  M         1024^2    1024*1024
 *  G         1024^3    1024*1024*1024
 *
 *  [TABLE 1000 -> Byte]
 *  Level    Multiple     Byte
 *  K         1000^1    1000*1
 *  M         1000^2    1000*1000
 *  G         1000^3    1000*1000*1000
 */
public class TransferUtils {

    public static long transferData(TrafficLimitType type, String value) {
        long data;
        // Only DATA goes to the byte conversion; every other type is treated as hours.
        if (type == TrafficLimitType.DATA) {
            data = transferMB(value);
        } else {
            data = transferHour(value);
        }
        return data;
    }

    /**
     *  Transfer data from 'something unit' to byte. others data will be throw away
     *
     *  eg, 1024^2 : 1M -> Byte & 1G -> M
     * 
     *  @param sizeString 待转换流量数值 (Exception: 转换失败会返回0， Note:请特殊处理)
     *  @return 转换后的结果
     */
    public static long transferMB(String sizeString) {

        float data = 0f;

        if (sizeString.contains("_")) {
            // "1.5_1024" gives 1536 MB, and "5_" splits to one part and means 5 MB. Three or more
            // parts leave data at 0, a value part that fails to parse leaves data at 0, and a
            // multiplier part that fails to parse leaves multi at 1.
            String[] splits = Pattern.compile("_").split(sizeString);
            int multi = 1;
            if (splits.length == 1) {
                try {
                    data = Float.valueOf(splits[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (splits.length == 2) {
                try {
                    data = Float.valueOf(splits[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    multi = Integer.parseInt(splits[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                data *= multi;
            }
        } else {
            try {
                data = Float.valueOf(sizeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        data = data * 1024 * 1024;
        // Multiplying by 1.0 makes the argument a double, so Math.round returns a long; the float
        // overload would cap results at Integer.MAX_VALUE, about 2047 MB. For example, "2" gives
        // 2097152.
        return Math.round(1.0 * data);
    }

    public static long transferHour(String hourString) {

        float data = 0f;

        try {
            // "1.5" hours gives 5400 seconds; unparseable input gives 0.
            data = Float.valueOf(hourString) * 3600;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Math.round(1.0 * data);
    }

}
