/*
 * Static helpers for the app's display strings and bundled data. They build the User-Agent value
 * from the package's version name and the device's Android release, and do exact BigDecimal
 * arithmetic on numeric strings. They also format amounts with BigDecimal rounding or
 * DecimalFormat, mask card numbers, phone numbers and names with regular expressions, and look up
 * provinces and cities. Each region lookup opens the asset province2.txt, reads it through
 * readStream, parses the JSON and hands its "data" array to ProvinceInfoModel.getProvinces, so
 * every call repeats the read and the parse. Numeric helpers throw NumberFormatException on text
 * that does not parse as a number, except where an empty string is mapped to a default.
 */
package com.lorsator.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.lorsator.model.CityInfoModel;
import com.lorsator.model.ProvinceInfoModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * 获取UA字段
     * @param context Content上下文
     * @return UA字段
     */
    public static String getUserAgent(Context context) {
        // An empty version name still gives a well-formed value such as "yqhmobile/-android/9-"
        // plus the channel. With version 2.1.0 on Android 9 the result is
        // "yqhmobile/2.1.0-android/9-" followed by the channel from AppInfoUtils.
        String versionName = getVersionName(context);

        StringBuffer sb = new StringBuffer();
        sb.append("yqhmobile").append('/');
        sb.append(versionName).append('-');
        sb.append("android");
        sb.append('/');
        sb.append(Build.VERSION.RELEASE);
        sb.append('-');
        sb.append(AppInfoUtils.getChannel(context));

        return sb.toString();
    }

    /**
     * 加法
     * @param s1 被加数
     * @param d2 加数
     * @return 相加后的结果
     */
    public static BigDecimal addDecimal(String s1, String d2) {
        // Parsing both strings as BigDecimal keeps the sum exact, so "0.1" plus "0.2" gives 0.3
        // rather than a binary floating-point approximation. Text that is not a number throws
        // NumberFormatException.
        BigDecimal decimal1 = new BigDecimal(s1);
        BigDecimal decimal2 = new BigDecimal(d2);
        return decimal1.add(decimal2);
    }

    /**
     * 获取VersionName
     * @param context Content上下文
     * @return  VersionName
     */
    public static String getVersionName(Context context) {
        String verName = "";
        try {
            // Flag 0 asks only for basic package info. A missing package is logged and the method
            // returns the empty string, which is also what it returns for a null or empty version
            // name.
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            verName = pkgInfo.versionName;
            if (verName == null || verName.length() <= 0) {
                verName = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取应用程序包名
     * @param context 应用程序上下文
     * @return 应用程序包名
     */
    public static String getPackageName(Context context) {
        String result = "";
        try {
            // Returns the name as PackageManager reports it for this app's own package. A failed
            // lookup or an empty value gives the empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result = info.packageName;
            if (result == null || result.length() <= 0) {
                result = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化金额，当大于万元时用万元表示，精确到2位小数
     * @param amount 需要格式化的金额
     * @return 格式化后的金额
     */
    public static String formatMoney(String amount) {
        String result;
        // Null or empty input shows as zero yuan instead of throwing.
        if (TextUtils.isEmpty(amount)) {
            result = "0元";
        } else {
            // The float only chooses the branch. The printed value is computed from the input
            // string, so float rounding never reaches the output.
            float fAmount = Float.parseFloat(amount);
            if (fAmount >= 10000) {
                BigDecimal value = new BigDecimal(amount);
                // Dividing by 10000 always gives a terminating decimal, so divide without a
                // MathContext cannot throw here. For example, "123456" becomes 12.3456, then 12.35
                // after half-up rounding, which prints as "12.35万元".
                value = value.divide(new BigDecimal(10000));
                value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
                // Stripping trailing zeros turns 2.00 into 2, so "20000" prints "2万元".
                // toPlainString is needed because 10.00 stripped becomes 1E+1, which toString
                // would print in exponent form.
                value = value.stripTrailingZeros();
                result = value.toPlainString() + "万元";
            } else {
                // Below ten thousand the input text is echoed without rounding, so "9999.999"
                // gives "9999.999元".
                result = amount + "元";
            }
        }
        return result;
    }

    /**
     * 格式化金额，精确到2位小数
     */
    public static String formatMoneyTwoDecimals(String amount) {
        DecimalFormat myformat = new DecimalFormat(",##0.00");
        String formatedString = "";
        // Null or empty input returns the empty string, not "0.00".
        if (!TextUtils.isEmpty(amount)) {
            BigDecimal b = new BigDecimal(amount);
            // The value is rounded half-up in BigDecimal before the double conversion, so
            // "1234567.885" becomes 1234567.89 and prints as "1,234,567.89". DecimalFormat on its
            // own would round half-even.
            BigDecimal f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            double value = f1.doubleValue();
            formatedString = myformat.format(value);
        }
        return formatedString;
    }

    public static String formatIntegerAmount(String amount) {
        DecimalFormat myformat = new DecimalFormat(",##0");
        String formatedString = "";
        if (!TextUtils.isEmpty(amount)) {
            // DecimalFormat rounds half-even by default, so "2.5" gives "2" and "1234.6" gives
            // "1,235".
            formatedString = myformat.format(Double.valueOf(amount));
        }

        return formatedString;
    }

    /**
     * 带掩码的银行卡号，前面全部替换为"*"，只保留后4位数字
     * @param bankCard 银行卡
     * @return 带掩码的银行卡号
     */
    public static String maskBankCard(String bankCard) {
        String result;
        if (bankCard == null) {
            result = "";
        } else {
            // 提取后四位数字将其余替换为*
            result = bankCard.replaceAll("\\d(?=\\d{4})", "*");

            // 再次拼接，长度大于4时只保留后四位
            int length = result.length();
            // Any input longer than four characters becomes a fixed mask plus the input's last
            // four characters, whatever its grouping; "6222021234567890" gives "**** **** ****
            // 7890". Inputs of four or fewer characters come back unchanged, because no digit in
            // them is followed by four more.
            if (length > 4) {
                //**** **** **** XXXX
                if (length > 4) {
                    result = "**** **** **** " + bankCard.substring(length - 4, length);
                } else {
                    result = "";
                }
            }
        }
        return result;
    }

    /**
     * 带掩码的手机号
     * @param phone 手机号
     * @return 带掩码的手机号
     */
    public static String maskPhone(String phone) {
        // Masks each digit that has at least three digits before it and four after it, so
        // "13812345678" becomes "138****5678". Null input throws NullPointerException.
        return phone.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    public static String maskName(String name) {
        String result = "";
        // A null name is treated as empty, so it masks to a single "*".
        if (name == null) {
            name = "";
        }

        int length = name.length();
        if (length <= 1) {
            result = "*";
        } else if (length == 2) {
            // The zero-length lookahead always matches, so any word character that follows another
            // is masked: "ab" gives "a*".
            result = name.replaceAll("(?<=\\w{1})\\w(?=\\w{0})", "*");
        } else if (length >= 3) {
            // Every word character with a word character on both sides is masked and the two ends
            // are kept, so "abcd" gives "a**d".
            result = name.replaceAll("(?<=\\w{1})\\w(?=\\w{1})", "*");
        }

        return result;
    }

    /**
     * 将前11个字符按3-4-4分组，以空格分隔
     * */
    public static String formatBankCard(String bankCard) {
        // The input needs at least 11 characters or the indexing throws, and characters after the
        // eleventh are ignored. Output slots 0-2 take input 0-2, slots 4-7 take input 3-6 and
        // slots 9-12 take input 7-10, with spaces at 3 and 8. So "13812345678" gives "138 1234
        // 5678".
        char[] input = bankCard.toCharArray();
        char[] output = new char[13];
        for (int i = 0; i < 13; ++i) {
            if (i == 3 || i == 8) {
                output[i] = ' ';
            }
            if (i < 3) {
                output[i] = input[i];
            }
            if (i > 3 && i < 8) {
                output[i] = input[i - 1];
            }
            if (i > 8 && i < 13) {
                output[i] = input[i - 2];
            }
        }
        return String.valueOf(output);
    }

    /**
     * 加载省的列表
     * @param context 上下文
     * @return 省的列表
     */
    public static List<ProvinceInfoModel> loadProvinces(Context context) {
        // Every exception is caught and logged, so the result stays null when reading or parsing
        // fails.
        List<ProvinceInfoModel> provinces = null;
        try {
            // The whole asset is read into one string, and readStream closes the asset stream.
            String commonParams = readStream(context.getAssets().open("province2.txt"));
            JSONObject jsonObject = new JSONObject(commonParams);
            ProvinceInfoModel provinceInfoModel = new ProvinceInfoModel();
            provinces = provinceInfoModel.getProvinces(jsonObject.optJSONArray("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /**
     * 减法
     * @param s1 被减数
     * @param s2 减数
     * @return 相减后的结果
     */
    public static BigDecimal subtractDecimal(String s1, String s2) {
        BigDecimal decimal1 = new BigDecimal(s1);
        BigDecimal decimal2 = new BigDecimal(s2);
        return decimal1.subtract(decimal2);
    }

    /**
     * 根据省ID获取省名称
     * @param context 应用程序上下文
     * @param provinceId 省ID
     * @return 省名称
     */
    public static String getProvinceName(Context context, String provinceId) {
        // Each call reads and parses the whole asset again, and the first province whose id equals
        // provinceId wins. No match, or an IO or JSON error, returns the empty string. Other
        // exceptions are not caught here.
        try {
            String commonParams  = readStream(context.getAssets().open("province2.txt"));
            JSONObject jsonObject = new JSONObject(commonParams);
            ProvinceInfoModel provinceInfoModel = new ProvinceInfoModel();
            List<ProvinceInfoModel> provinces = provinceInfoModel.getProvinces(jsonObject
                    .optJSONArray("data"));
            String provinceName;
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId().equals(provinceId)) {
                    provinceName = provinces.get(i).getName();
                    return provinceName;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 根据省ID和城市ID获取城市名称
     * @param context 应用程序上下文
     * @param provinceId 省ID
     * @param cityId 城市ID
     * @return 城市名称
     */
    public static String getCityName(Context context, String provinceId, String cityId) {
        String commonParams;
        try {
            // Searches the provinces for provinceId, then that province's city list for cityId,
            // and returns the first matching city's name. No match, or an IO or JSON failure,
            // gives the empty string.
            commonParams = readStream(context.getAssets().open("province2.txt"));
            JSONObject jsonObject = new JSONObject(commonParams);
            ProvinceInfoModel provinceInfoModel = new ProvinceInfoModel();
            List<ProvinceInfoModel> provinces = provinceInfoModel.getProvinces(jsonObject
                    .optJSONArray("data"));
            String cityName;
            for (int i = 0; i < provinces.size(); i++) {
                // A province whose id matches but that lacks the city does not end the search, so
                // later provinces with the same id are still checked.
                if (provinces.get(i).getId().equals(provinceId)) {
                    List<CityInfoModel> citys = provinces.get(i).getCityList();
                    for (int j = 0; j < citys.size(); j++) {
                        if (citys.get(j).getId().equals(cityId)) {
                            cityName = citys.get(j).getName();
                            return cityName;
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 根据省ID获取城市列表
     * @param context 应用程序上下文
     * @param provinceId 省ID
     * @return 城市列表
     */
    public static List<CityInfoModel> getCityList2(Context context, String provinceId) {

        String commonParams;
        try {
            // Unlike the name lookups, a miss or an IO or JSON failure returns null here, so
            // callers must check for null.
            commonParams  = readStream(context.getAssets().open("province2.txt"));
            JSONObject jsonObject = new JSONObject(commonParams);
            ProvinceInfoModel provinceInfoModel = new ProvinceInfoModel();
            List<ProvinceInfoModel> provinces = provinceInfoModel.getProvinces(jsonObject
                    .optJSONArray("data"));
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId().equals(provinceId)) {
                    List<CityInfoModel> cityList = provinces.get(i).getCityList();
                    return cityList;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readStream(InputStream in) throws IOException {
        String result = "";
        // A null stream gives the empty string instead of throwing.
        if (in != null) {
            StringBuilder stringBuilder = new StringBuilder();
            String readString;
            try {
                // Decodes as UTF-8 whatever the platform default is. readLine drops each line
                // terminator and the loop adds "\n" back, so non-empty content always ends with a
                // newline: "abc" gives "abc\n".
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                while ((readString = reader.readLine()) != null) {
                    stringBuilder.append(readString).append("\n");
                }
            } finally {
                // The stream is closed here even when reading fails, so the caller hands over
                // ownership and must not use it again.
                in.close();
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    public static String formatOneDecimal(String text) {
        // DecimalFormat rounds half-even, so "2.25" gives "2.2" and "2.35" gives "2.4". Null or
        // empty input gives "0.0".
        DecimalFormat myformat = new DecimalFormat("0.0");
        String formatedString;
        if (!TextUtils.isEmpty(text)) {
            BigDecimal money = new BigDecimal(text);
            // Formatting the BigDecimal directly, with no double conversion, lets the rounding see
            // the exact decimal digits.
            formatedString = myformat.format(money);
        } else {
            formatedString = "0.0";
        }
        return formatedString;
    }

    /**
     * The last-login text as the server words it (time and place), shown as it is.
     */
    public static String formatLoginInfo(String loginInfo) {
        return loginInfo == null ? "" : loginInfo.trim();
    }

    /**
     * 格式化金额，精确到1位小数
     */
    public static String formatOneDecimalWithComma(String text) {
        // Rounds the same way as formatOneDecimal and adds thousands grouping, so "12345.67" gives
        // "12,345.7".
        DecimalFormat myformat = new DecimalFormat(",##0.0");
        String formatedString;
        if (!TextUtils.isEmpty(text)) {
            BigDecimal money = new BigDecimal(text);
            formatedString = myformat.format(money);
        } else {
            formatedString = "0.0";
        }
        return formatedString;
    }

    public static String maskMiddle(String source, int start, int end) {
        // Keeps the first start and last end characters and masks the rest, so ("abcdefgh", 2, 3)
        // gives "ab***fgh". If either count is negative, or the two together reach the length, the
        // source is returned unchanged. A null source throws.
        if (start < source.length() && start >= 0 && end < source.length() && end >= 0 && start +
                end < source.length()) {
            String mask = "";
            for (int i = 0; i < source.length() - start - end; i++) {
                mask += "*";
            }
            source = source.substring(0, start) + mask + source.substring(source.length() - end,
                    source.length());

        }
        return source;
    }

    /**
     * 转半角的函数(DBC case) 全角空格为12288，半角空格为32 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     * 全角字符unicode编码从65281~65374 (十六进制 0xFF01 ~ 0xFF5E) 半角字符unicode编码从33~126
     * (十六进制0x21~ 0x7e) 空格比较特殊，全角为 12288(0x3000),半角为 32(0x20) 任意字符的全角半角差值都是65248(0xFEE0)
     */

    public static String toHalfWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

}
