/*
 * Validates user-entered network, PPP, Wi-Fi, PIN and contact settings, mostly with one regex
 * match, sometimes with extra tests on the first and last character. The IPv4 checks apply a
 * strict dotted-decimal regex and then bound octets through checkRange. The netmask check tests
 * octets with isNetmaskIPValid, and the gateway check compares masked strings built by myConcat.
 * agentInfo is the only shared state: it is empty until initAgentInfo succeeds and is then
 * returned by getAgentInfo.
 */
package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.util.List;

public class StringUtils {
    private static String agentInfo = "";

    /**
     * @param list
     * @param separator
     * @return
     * @Title: ListToString
     * @Description: 拼接list元素，输出String
     */
    public static String ListToString(List list, char separator) {
        // A separator follows every element, the last one included: [a, b] with ',' gives "a,b,",
        // and an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i)).append(separator);
        }
        return stringBuilder.toString();
    }

    /**
     * @param
     * @return
     * @Title: getMD5
     * @Description: 计算字符串的MD5值，输出小写十六进制字符串，失败时返回空串
     */
    public static String getMD5(String val) {
        StringBuffer sb = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(val.getBytes("UTF-8"));
            byte[] m = md5.digest();// 摘要
            sb = new StringBuffer();
            for (int i = 0; i < m.length; i++) {
                // Masking with 0xFF maps negative bytes into 0 to 255, and one-digit values get a
                // leading zero, so the 16-byte digest gives 32 lowercase hex characters; for
                // example, byte 0x0A becomes "0a".
                if (Integer.toHexString(0xFF & m[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & m[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & m[i]));
                }
            }
        } catch (Exception e) {
            return "";
        }

        return sb.toString();

    }


    /**
     * @param
     * @return
     * @Title: initAgentInfo
     * @Description: 初始化信息.
     */
    public static void initAgentInfo(Context context) {
        try {
            PackageInfo pi;
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String strAgent = pi.packageName;
            // Keeps only the last dot-separated segment of the package name, so package a.b.demo
            // with version 1.0 gives demo/1.0/ followed by the fixed tag.
            strAgent = strAgent.substring(strAgent.lastIndexOf(".") + 1);
            String strVer = pi.versionName;
            agentInfo = strAgent + "/" + strVer + "/" + "ZTELinkSDK";
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * @param value ^：匹配字符串的开始
     *              [0-9a-zA-Z\.-]：任意一个0-9,a-z,A-Z,.-中的元素
     *              [0-9a-zA-Z\.-]{1,64}：字符串长度范围1到64（匹配时与其前面的范围元素个数相关）
     *              $：匹配字符串的结束
     * @return
     * @Title: isApnValid
     * @Description: 检测APN是否合法
     */
    public static boolean isApnValid(String value) {
        // An empty string already fails the second test, because lastIndexOf and length()-1 are
        // both -1; "-apn" and "apn." fail the end tests, and the regex caps the length at 64.
        return value.indexOf(".") != 0
                && value.lastIndexOf(".") != value.length() - 1
                && value.indexOf("-") != 0
                && value.lastIndexOf("-") != value.length() - 1
                && value.matches("^[0-9a-zA-Z\\.-]{1,64}$");
    }

    /**
     * @param value ip地址
     *
     *              正则表达式如下：
     *              ^：匹配字符串开始
     *              [0-9]|(1[0-9]{2})|(2[0-4][0-9])|(25[0-5])：匹配0-255范围的任意一个数字
     *              \.：匹配字符串"."
     *              $：匹配字符串的结束
     * @return DMZ IP是否合法
     * @Title: isDmzIpValid
     * @Description: 检测DMZ IP是否合法: ip范围1.0.0.1到255.255.255.254
     */
    public static boolean isDmzIpValid(String value) {
        if (!value.matches("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$")) {
            return false;
        }

        String[] ips = value.split("\\.");

        // 1.0.0.1到255.255.255.254
        if (!checkRange(ips[0], 1, 255) || !checkRange(ips[1], 0, 255) || !checkRange(ips[2], 0, 255)
                || !checkRange(ips[3], 1, 254) ) {
            return false;
        }
        return true;
    }


    /**
     * @param value
     * @return
     * @Title: isHostNameValid
     * @Description: 检测主机名是否合法
     */
    public static boolean isHostNameValid(String value) {//不能使用“\”
        // 不能使用特殊符号，开头或结尾不能是空格
        return value.indexOf(" ") != 0
                && value.lastIndexOf(" ") != value.length() - 1
                && value.matches("^([^\\*$/\\[&:,;<>'\"\\\\`\\]￥]{1,24})$");
    }


    /**
     * @param value ip地址
     * @return IP地址是否合法
     * @Title: isIpValid
     * @Description: 检测IP是否合法：ip范围1.0.0.1到223.255.255.254
     */
    public static boolean isIpValid(String value) {
        if (!value.matches("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$")) {
            return false;
        }

        String[] ips = value.split("\\.");

        // 1.0.0.1到223.255.255.254
        if (!checkRange(ips[0], 1, 223) || !checkRange(ips[1], 0, 255) || !checkRange(ips[2], 0, 255)
                || !checkRange(ips[3], 1, 254) ) {
            return false;
        }
        return true;
    }


    /**
     * @param
     * @return
     * @Title: isIpaddressEmpty
     * @Description: IP地址为空判断
     */
    public static boolean isIpaddressEmpty(String ipStr) {
        if (null == ipStr) return true;//null
        if (ipStr.isEmpty()) return true;//""

        switch (ipStr) {
            case "0.0.0.0": //IPV4
            case "::": //IPV6
            case "::0":
            case "0::0":
                return true;
        }

        return false;
    }

    /**
     * @param
     * @return
     * @Title: isGatewayValid
     * @Description: 校验ipv4网关是否有效
     */
    public static boolean isGatewayValid(String ipaddr, String mask, String gateway) {
        return myConcat(ipaddr, mask).equals(myConcat(mask, gateway));
    }

    // 将两个点分地址逐段按位与后拼接
    private static String myConcat(String str1, String str2) {

        String[] dots1 = str1.split("\\.");
        String[] dots2 = str2.split("\\.");
        int len = Math.max(dots1.length, dots2.length);

        StringBuilder sb = new StringBuilder();

        // Both arrays are indexed up to the longer length, so both inputs need the same number of
        // parts; a part that does not parse is logged and adds nothing to the result.
        for (int i = 0; i < len; i++) {
            try {
                // Each result is followed by a "." separator.
                sb.append(String.valueOf(Integer.parseInt(dots1[i]) & Integer.parseInt(dots2[i]))).append('.');
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * @param value ip地址
     * @return 子网掩码是否合法
     * @Title: isNetmaskValid
     * @Description: 检测子网掩码是否合法：范围255.0.0.0到255.255.255.254
     */
    public static boolean isNetmaskValid(String value) {
        //分解子网掩码
        String[] parts = value.split("\\.");
        if (parts.length != 4) {
            return false;
        }

        int[] pint = new int[4];
        try {
            pint[0] = Integer.parseInt(parts[0]);
            pint[1] = Integer.parseInt(parts[1]);
            pint[2] = Integer.parseInt(parts[2]);
            pint[3] = Integer.parseInt(parts[3]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        //判断第四段子网掩码是否合法
        if (pint[3] != 0) {
            if (pint[2] != 255 || pint[1] != 255 || pint[0] != 255
                    || !isNetmaskIPValid(pint[3])) {
                return false;
            }
        }

        //判断第三段子网掩码是否合法
        if (pint[2] != 0) {
            if (pint[1] != 255 || pint[0] != 255
                    || !isNetmaskIPValid(pint[2])) {
                return false;
            }
        }

        //判断第二段子网掩码是否合法
        if (pint[1] != 0) {
            if (pint[0] != 255
                    || !isNetmaskIPValid(pint[1])) {
                return false;
            }
        }

        //判断第一段子网掩码是否合法
        if (pint[0] != 255) {
            return false;
        }
        //第一段子网掩码合法，继续验证IP是否为全0
        //0.0.0.0
        if ("0.0.0.0".equals(value)) {
            return false;
        }
        //第一段子网掩码合法，继续验证IP是否为全1
        //255.255.255.255
        if ("255.255.255.255".equals(value)) {
            return false;
        }
        return true;
    }

    //判断子网掩码单组是否合法
    private static boolean isNetmaskIPValid(int maskPart) {
        // These are the bytes formed by zero to eight leading one bits (255 is 11111111, 128 is
        // 10000000, 0 has none), the only values a contiguous mask octet can take.
        return maskPart == 255
                || maskPart == 254
                || maskPart == 252
                || maskPart == 248
                || maskPart == 240
                || maskPart == 224
                || maskPart == 192
                || maskPart == 128
                || maskPart == 0;
    }


    /**
     * @param value
     * @return
     * @Title: isPppPasswordValid
     * @Description: 检测PPP密码是否合法
     */
    public static boolean isPppPasswordValid(String value) {
        // Empty input passes because the class is repeated with *. Letters, digits, space and
        // ASCII punctuation are allowed except the double quote, apostrophe, backslash and
        // backtick, and the sequence "($)" is refused even though each of its characters is
        // allowed.
        return value.matches("^[0-9a-zA-Z!#$&()*\\+,\\-\\.\\/%:;<=>?@\\[\\]^_\\{|\\}~ ]*$")
                && value.indexOf("($)") == -1;
    }


    /**
     * @param value
     * @return
     * @Title: isPppUsernameValid
     * @Description: 检测PPP用户名称是否合法
     */
    public static boolean isPppUsernameValid(String value) {
        // Uses the same character rule and the same "($)" exclusion as isPppPasswordValid.
        return value.matches("^[0-9a-zA-Z!#$&()*\\+,\\-\\.\\/%:;<=>?@\\[\\]^_\\{|\\}~ ]*$")
                && value.indexOf("($)") == -1;
    }


    /**
     * @param value
     * @return
     * @Title: isSsidValid
     * @Description: 检测SSID是否合法
     */
    public static boolean isSsidValid(String value) {
        // Allows 1 to 32 characters, not bytes, including CJK ideographs U+4E00 to U+9FA5; a
        // leading or trailing space fails.
        return value.indexOf(" ") != 0
                && value.lastIndexOf(" ") != value.length() - 1
                && value.matches("^[0-9a-zA-Z!#\\(\\)\\+\\-\\.\\/%=\\?@\\^_\\{|\\}~\\x20\\u4e00-\\u9fa5]{1,32}$");
    }

    /**
     * @param value .长度不允许超过32字节
     * @return
     * @Title: getLenght
     * @Description: 获取字节长度
     */
    public static boolean getLenght(String value) {
        // getBytes uses the default charset, which is UTF-8 on Android, so a CJK ideograph counts
        // as three bytes: eleven of them give 33 bytes and return false, although isSsidValid
        // accepts them.
        int length = value.getBytes().length;
        if (length > 32) {
            return false;
        }
        return true;
    }


    /**
     * 验证APN Profile名称
     *
     * @parame
     */
    public static boolean isApnProfileNameValid(String value) {
        // Allows 1 to 30 characters; the quotes, backslash, slash, $, & and ; are among the
        // characters left out.
        return value.matches("^[0-9a-zA-Z\\.!#\\(\\)\\*\\+%\\-=\\?@\\[\\]\\^_\\{\\}\\|~:, ]{1,30}$");
    }

    /**
     * 验证邮箱的合法性
     *
     * @parame
     */
    public static boolean isEmailValid(String value) {
        return value.matches("^\\w+(-\\w+)*(\\.\\w+)*@\\w+(-\\w+)*(\\.[\\da-zA-Z]{2,3})+$");
    }

    /**
     * 验证FileName的合法性
     *
     * @parame
     */
    public static boolean isFileNameValid(String value) {
        // At least one character, none of which may be / : * ? " < > or |.
        return value.matches("^[^\\/:*?\"<>|]+$");
    }






    /**
     * 验证热点Hotspot 的Password的合法性
     *
     * @parame
     */
    public static boolean isHotspotPasswordValid(String value) {
        // Empty input passes; space, $, &, *, comma, colon, semicolon, square or angle brackets
        // and quotes are not allowed.
        return value.matches("^[0-9a-zA-Z!#\\(\\)\\+\\-\\.\\/%=\\?@\\^_\\{|\\}~]*$");
    }

    /**
     * 验证登录密码和Wi-Fi 密码的合法性
     *
     * @parame
     */
    public static boolean isLoginAndWifiPasswordValid(String value) {
        // Narrower than isLoginPasswordValid: no $, *, comma, colon, brackets, parentheses, slash
        // or space; empty input passes.
        return value.matches("^[0-9a-zA-Z!#\\+\\-\\.\\%=?@^_\\{|\\}~]*$");
    }

    /**
     * 验证登录密码的合法性
     *
     * @parame
     */
    public static boolean isLoginPasswordValid(String value) {
        // Empty input passes; allows space, $, *, comma, colon and square brackets, but not
        // parentheses, slash, & or quotes.
        return value.matches("^[0-9a-zA-Z!#$*\\+,\\-\\.\\%:=?@\\[\\]^_\\{|\\}~ ]*$");
    }


    /**
     * 验证PIN的合法性
     *
     * @parame
     */
    public static boolean isPinValid(String value) {
        return value.matches("^[0-9]{4,8}$");
    }


    /**
     * 验证PUK的合法性
     *
     * @parame
     */
    public static boolean isPukValid(String value) {
        return value.matches("^[0-9]{8}$");
    }

    /**
     * 验证电话号码的合法性
     *
     * 首字符可为数字、#、*、+、p、e、?，其余字符不可为+
     */
    public static boolean isPhoneNumberValid(String value) {
        // A plus sign is accepted only in the first position, and empty input fails: "+861234"
        // passes, "12+34" does not.
        return value.matches("^[0-9#\\*\\+pe\\?][0-9#\\*pe\\?]{0,}$");
    }



    /**
     * Parses base 10 and checks min <= value <= max, both inclusive; a non-numeric string yields
     * false instead of throwing.
     */
    private static boolean checkRange(String str, int min, int max) {
        boolean ret = false;
        try {
            int num = Integer.parseInt(str, 10);
            if (num <= max && num >= min) {
                ret = true;
            }
        } catch (NumberFormatException e) {
        }
        return ret;
    }


    public  static String getAgentInfo() {
        return agentInfo;
    }
}
