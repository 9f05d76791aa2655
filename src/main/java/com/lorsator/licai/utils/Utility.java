/*
 * Static helpers shared by an Android app's screens: network and density checks, list sizing,
 * countdown and deadline text, money and score formatting, masking of card numbers, and lookups of
 * provinces, cities and banks. Region lookups re-read and re-parse the bundled asset province2.txt
 * through convertStreamToString on each call, and keep no cache. Bank lookups parse a JSON array
 * that AndroidUtils keeps under the key "bank_list". saveLoginInfo writes the session key and auto
 * password to the same AndroidUtils store. Most parsers swallow format errors and return an empty
 * string, zero or null.
 */
package com.lorsator.licai.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.model.City;
import com.lorsator.model.Province;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放一些共用方法
 */
public class Utility {

    /**
     * 检查手机网络连接
     * 
     * @param context
     * @return true:网络可用，false：网络不可用
     */
    public static boolean checkConnection(Context context) {
        // Returns false when there is no active network; a network still connecting counts as
        // available.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * 通过设备的密度，将dip转为为像素
     * 
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 1.5, 3dp gives 4.5 + 0.5 = 5.0, so 5px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 通过设备的分辨率，将px转为为dip
     * 
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        // Same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, cast to 33dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Treats null, zero length, the literal text "null" and whitespace-only text as empty, so "  "
     * and "null" both return true.
     */
    public static boolean isEmpty(String text) {
        if (text == null || text.length() == 0 || "null".equals(text))
            return true;
        for (int index = 0, size = text.length(); index < size; index++) {
            if (!Character.isWhitespace(text.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets a ListView's height to the sum of its rows so it can sit inside a scrolling parent
     * without its own scrolling; call it after the adapter is set and again when the data changes.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows, hence count minus one: three rows of 40px with a 1px
        // divider give 120 + 2 = 122px; an empty adapter gives 0.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    
    
    /**
     * 保存有关登录的信息
     * @param context
     * @param jo
     * @return  
     */
    public static String saveLoginInfo(Context context,JSONObject jo){
        // A missing session_key or auto_pwd is stored as an empty string; the returned key is the
        // same value written to the store.
        String key = jo.optString("session_key", "");
        String pwd = jo.optString("auto_pwd");
        AndroidUtils.saveStringByKey(context, "session_key", key);
        AndroidUtils.saveStringByKey(context, "auto_pwd", pwd);
        return key;
    }
    
    
    /**
     * 返回格式化投资倒计时时间
     * @param now
     * @param bidTime
     * @return
     */
    public static String formatBidRemainTime(int now,int bidTime){
        // The "小时分秒" branch covers under one day; one day or more switches to "天小时分" and drops
        // seconds. For 90061 seconds: 90061 % 86400 = 3661, day 1, 3661 % 3600 = 61, hour 1, min
        // 1, giving "01天01小时01分". For 3725 seconds: hour 1, remainder 125, min 2, sec 5, giving
        // "01小时02分05秒".
        int bidRemainTime = bidTime - now;
        String format = "";
        // A now of -1 marks an unknown current time, and an already passed deadline also yields
        // the empty string.
        if (bidRemainTime < 0 || now == -1){
            return format;
        }else if (bidRemainTime >= 86400){
            int tempRemain = bidRemainTime % 86400;
            int day = (bidRemainTime - tempRemain) / 86400;
            int tempRemain2 = tempRemain % 3600;
            int hour = (tempRemain - tempRemain2) / 3600;
            int sec = tempRemain2 % 60;
            int min = (tempRemain2 - sec) / 60;
            format = String.format("%1$02d天%2$02d小时%3$02d分", day, hour, min);
        }else{
            int tempRemain = bidRemainTime % 3600;
            int hour = (bidRemainTime - tempRemain) / 3600;
            int sec = tempRemain % 60;
            int min = (tempRemain - sec) / 60;
            format = String.format("%1$02d小时%2$02d分%3$02d秒", hour, min, sec);
        }
        return format;
    }
    
    /**
     * 返回格式化的剩余时间，remainTime 为剩余秒数
     * @param remainTime
     * @return
     */
    public static String formatBidRemainTime(int remainTime){
        // The same format as counting from now 0 to remainTime; a negative remainder gives "".
        return formatBidRemainTime(0, remainTime);
    }

    /**
     * Always formats as hours:minutes:seconds with hours uncapped: 90061 seconds gives hour 25,
     * min 1, sec 1, so "25:01:01". A negative remainder or now of -1 gives "".
     */
    public static String formatBidRemainTime2(int now,int bidTime){
        int bidRemainTime = bidTime - now;
        String format = "";
        if (bidRemainTime < 0 || now == -1){
            return format;
        }else{
            int tempRemain = bidRemainTime % 3600;
            int hour = (bidRemainTime - tempRemain) / 3600;
            int sec = tempRemain % 60;
            int min = (tempRemain - sec) / 60;
            format = String.format("%1$02d:%2$02d:%3$02d", hour, min, sec);
        }
        return format;
    }
    
    
    //设置TextView显示的文本的某一段的文本颜色
    public  void addForeColorSpan(Context context,TextView tv,String str,int fromLength, int color){
        // Colours the last fromLength characters of str with the colour resource color; a
        // fromLength larger than str's length makes the start index negative and setSpan throws.
        SpannableString styledText = new SpannableString(str);
        ForegroundColorSpan storeSpan = new ForegroundColorSpan(context.getResources().getColor(color));      
        styledText.setSpan(storeSpan, (str.length()-fromLength), str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(styledText);                       
   }
    
    
    /**
     * 格式化时间，动态显示截止到哪天
     * @param timesamp
     * @return
     */
    @SuppressLint("SimpleDateFormat") 
	public static String getMessageTime(long timesamp){
    	
    	// Whole days ahead, truncated: less than a full day ahead gives 0 and is labelled "今天";
    	// a past time counts as -1 and is labelled "已过期".
    	long temp = (timesamp - System.currentTimeMillis())/(24*3600000L);
    	// Any past timestamp is forced to -1 so it is always labelled 已过期.
    	if (timesamp < System.currentTimeMillis()) {
    		temp = -1;
    	}
    	String time="";
    	// Only 0 and 1 whole days ahead get a label with the time; two or more whole days ahead
    	// also fall to the else branch.
    	if (temp == 0) {
			time ="今天 "+getHourAndMin(timesamp);
		}else if (temp == 1) {
			time ="明天 "+getHourAndMin(timesamp);
		}else {
			time ="已过期";
		}
    	return time;
    }
    
    
    /**
     * 格式化时间，动态显示截止到哪天
     * @param timeString
     * @return
     */
    @SuppressLint("SimpleDateFormat") 
    public static String getMessageTime(String timeString){
        // Expects "yyyy-MM-dd HH:mm"; text that fails to parse is caught and gives "", and text
        // without a space after the date also gives "".
        String time = "";
        if (TextUtils.isEmpty(timeString)) {
            return time;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date sDate = sdf.parse(timeString);
            Date today = new Date(System.currentTimeMillis());
            String[] temp = timeString.split(" ");
            if(temp.length > 1){
                String sDay = formatter.format(sDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(today);
                // Compares calendar dates as formatted text, not elapsed hours, so a time later
                // today is 0 and any time tomorrow is 1, whatever the clock difference.
                int diffDay = sDay.equals(formatter.format(cal.getTime())) ? 0 : -1;
                cal.add(Calendar.DAY_OF_MONTH, 1);
                if (sDay.equals(formatter.format(cal.getTime()))) {
                    diffDay = 1;
                }
                if (diffDay == 0) {
                    // The label reuses the caller's own time text after the space rather than
                    // reformatting the parsed date.
                    time ="今天 "+temp[1];
                }else if (diffDay == 1) {
                    time ="明天 "+temp[1];
                }else {
                    time ="已过期";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    
    
    @SuppressLint("SimpleDateFormat") 
    public static String getMonthAndDay(String timeString){
        // On a parse failure the input is returned unchanged, so the result is either "MM-dd" or
        // the original text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        try{
            Date date = sdf.parse(timeString);
            timeString = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;
    }
    
    /**
     * timezone is an offset in milliseconds added to the parsed time before formatting as "MM/dd
     * HH:mm"; text not matching "yyyy-MM-dd HH:mm:ss" is returned unchanged.
     */
    public static String DrawcashDetailConversion(String time,long timezone){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd HH:mm");
        try{
            Date date = sdf.parse(time);
            long mills = date.getTime() + timezone;
            date.setTime(mills);
            time = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    
    
    
	/**
	 * Formats in 24-hour "HH:mm" using the device's default time zone; getMessageTime(long) builds
	 * its labels with this.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getHourAndMin(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(time));
	}
    
    
    
    
    /**
     * Formats with the default locale's currency pattern and symbol; only the exact empty string
     * maps to 0.00, and other non-numeric text throws NumberFormatException from BigDecimal.
     */
    public static String parseMoney(String str,boolean isINTValue) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        BigDecimal loanAmount;
        if(!"".equals(str)){
            loanAmount = new BigDecimal(str);
        }else{
            loanAmount = new BigDecimal("0.00");
        }
        String amountStr = nf.format(loanAmount);
        // With isINTValue, everything from the first "." on is cut, so the fraction is dropped,
        // not rounded.
        if(isINTValue)amountStr = amountStr.substring(0, amountStr.indexOf("."));
        return amountStr;
    }
    

    /**
     * 将银行卡号中间位数换位星号
     * @param num
     * @return
     */
    public static String replaceNum(String num){
        // Masks characters 3 to 6 (zero-based) with "*"; the input needs at least seven characters
        // or the array write throws.
        char[] cs = new char[num.length()];
        char[] c = num.toCharArray();
        
        c[3] = '*';
        c[4] = '*';
        c[5] = '*';
        c[6] = '*';
        String newnum = String.valueOf(c);
        return newnum;
    }
    
    /**
     * Masks characters 7 to 10; the input needs at least eleven characters.
     */
    public static String replaceNum2(String num){
        char[] cs = new char[num.length()];
        char[] c = num.toCharArray();
        
        c[7] = '*';
        c[8] = '*';
        c[9] = '*';
        c[10] = '*';
        String newnum = String.valueOf(c);
        return newnum;
    }
    
    /**
     * Masks characters 4 to 7; the input needs at least eight characters.
     */
    public static String replaceNum3(String num){
        char[] cs = new char[num.length()];
        char[] c = num.toCharArray();
        
        c[4] = '*';
        c[5] = '*';
        c[6] = '*';
        c[7] = '*';
        String newnum = String.valueOf(c);
        return newnum;
    }
    
    
    /**
     * Any value starting with "http" counts as absolute and is returned as is, which also covers
     * "https".
     */
    public static String getImageUrl(Context mContext,String temp) {
        if (!temp.startsWith("http") && !temp.startsWith("https")) {
            // A path starting with "/" is appended straight to the stored base_url; any other
            // relative path goes after public_url plus a "/".
            if (temp.startsWith("/")) {
                temp = AndroidUtils.getStringByKey(mContext, "base_url") + temp;
            } else {
                temp = AndroidUtils.getStringByKey(mContext, "public_url") + "/" + temp;
            }
        }
        return temp;
    }
    
    /**
     * Groups thousands and keeps two decimals: "1234567.891" gives "1,234,567.89". Empty input per
     * isEmpty gives "", while other non-numeric text throws from Double.valueOf.
     */
    public static String formatMoney(String money) {
        DecimalFormat fnum = new DecimalFormat(",##0.00");
        String formateStr = "";
        if (!isEmpty(money)) {
            formateStr = fnum.format(Double.valueOf(money));
        }
        return formateStr;
    }
    /**
     * Sums exactly with BigDecimal, then formats to two decimals: "0.1" and "0.2" give "0.30".
     */
    public static String add(String arg1, String arg2){
        BigDecimal b1 = new BigDecimal(arg1);
        BigDecimal b2 = new BigDecimal(arg2);
        DecimalFormat fnum = new DecimalFormat("0.00");
        BigDecimal result = b1.add(b2);
        return fnum.format(result);
    }
    
    /**
     * One decimal place, with "0.0" for empty input: "8.76" gives "8.8".
     */
    public static String formatApr(String apr){
        DecimalFormat fnum = new DecimalFormat("0.0");
        String formateStr = "0.0";
        if (!isEmpty(apr)) {
            formateStr = fnum.format(Double.valueOf(apr));
        }
        return formateStr;
    }
    
    /**
     * Thousands grouping with no decimals: "1234.6" rounds to "1,235"; empty input gives "".
     */
    public static String formatMoney2(String money) {
        DecimalFormat fnum = new DecimalFormat(",##0");
        String formateStr = "";
        if (!isEmpty(money)) {
            formateStr = fnum.format(Double.valueOf(money));
        }
        return formateStr;
    }
    
    /**
     * Rounds to one decimal by formatting, then parses the text back into a float: "4.26" becomes
     * "4.3" and then 4.3f; grouping separators are accepted on the way back, and a parse failure
     * leaves 0.
     */
    public static float formatScore(String str) {
        DecimalFormat fnum = new DecimalFormat(",##0.0");
        float score = 0;
        if (!isEmpty(str)) {
            String formatS = fnum.format(Double.valueOf(str));
            try {
                score = fnum.parse(formatS).floatValue();
            } catch (ParseException e) {
            }
            
        }
        return score;
    }
    
    /**
     * DecimalFormat.parse reads the leading number and intValue truncates, so "4.8" gives 4; text
     * with no leading number throws ParseException, which is swallowed and leaves 0.
     */
    public static int parseScore(String str) {
        DecimalFormat fnum = new DecimalFormat(",##0.0");
        int score = 0;
        if (!isEmpty(str)) {
            try {
                score = fnum.parse(str.toString()).intValue();
            } catch (ParseException e) {
            }
        }
        return score;
    }
    
    /**
     * Goes through the string form, so 4.8f becomes "4.8" and then 4.
     */
    public static int parseScore(float str) {
        return parseScore(str + "");
    }
    
    /**
     * Accepts grouped text such as "1,234.50" and returns 1234.5; returns null for empty or
     * unparsable input, so callers must check for null.
     */
    public static Number parseMoney(String money) {
        DecimalFormat fnum = new DecimalFormat(",##0.00");
        if (!isEmpty(money)) {
            try {
                Number n = fnum.parse(money);
                return n;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    
    /**
     * Returns "" when no province matches or when reading or parsing the asset fails.
     */
    public static String getProvinceNameById(Context context,String id){
        try {
            String provinceStr = convertStreamToString(context.getAssets().open("province2.txt"));
            JSONObject areaJson = new JSONObject(provinceStr);
            List<Province> provinceList = new Province().getProvinces(areaJson
                    .optJSONArray("data"));
            for(int i=0;i<provinceList.size();i++){
                if(provinceList.get(i).getId().equals(id)){
                    return provinceList.get(i).getName();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Decodes as UTF-8 and appends "\n" after every line, so the result always ends with a newline
     * when at least one line was read; a null stream gives "". The stream is closed even if
     * reading throws.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        String s;
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is, "UTF-8"));
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } finally {
                is.close();
            }
            s = sb.toString();
        } else {
            s = "";
        }
        return s;
    }
    
    /**
     * Searches cities only inside the matching province, so a city id found under a different
     * province still gives "".
     */
    public static String getCityNameById(Context context,String provinceId,String cityId){
        try {
            String provinceStr = convertStreamToString(context.getAssets().open("province2.txt"));
            JSONObject areaJson = new JSONObject(provinceStr);
            List<Province> provinceList = new Province().getProvinces(areaJson
                    .optJSONArray("data"));
            for(int i=0;i<provinceList.size();i++){
                if(provinceList.get(i).getId().equals(provinceId)){
                    List<City> cityList = provinceList.get(i).getCityList();
                    for(int j=0;j<cityList.size();j++){
                        if(cityList.get(j).getId().equals(cityId)){
                            return cityList.get(j).getName();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Returns null, not an empty list, when the asset cannot be read or parsed.
     */
    public static List<Province> getProvinceList(Context context) {
        try {
            String provinceStr = convertStreamToString(context.getAssets().open("province2.txt"));
            JSONObject areaJson = new JSONObject(provinceStr);
            List<Province> provinceList = new Province().getProvinces(areaJson
                    .optJSONArray("data"));
            return provinceList;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Parses the stored bank list again on each call; malformed stored JSON gives an empty list
     * and so "".
     */
    public static String getBankNameById(Context context,String id){
        List<Bank> bankList = getBankListFromString(AndroidUtils.getStringByKey(context, "bank_list"));
        for(int i=0;i<bankList.size();i++){
            if(bankList.get(i).getId().equals(id)){
                return bankList.get(i).getName();
            }
        }
        return "";
    }
    
    
    /**
     * Each array element is an object of id-to-name pairs and becomes exactly one Bank; if an
     * object has several keys, each later key overwrites the id and name set by the earlier ones.
     */
    public static List<Bank> getBankListFromString(String bankList){
        List<Bank> list = new ArrayList<Bank>();
        try {
            JSONArray json = new JSONArray(bankList); 
            for(int j=0;j<json.length();j++){
                JSONObject jo = json.optJSONObject(j);
                Bank bank = new Bank();
                Iterator<String> keys = jo.keys();
                while (keys.hasNext()) {
                    String bankId = keys.next();
                    String bankName = jo.optString(bankId);
                    bank.setId(bankId);
                    bank.setName(bankName);
                    Logs.v("mickey", "bankId="+bankId+"--bankName="+bankName);
                }
                list.add(bank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    
    
    /**
     * Returns null both when no province matches and when the asset fails to load, so callers
     * cannot tell the two apart.
     */
    public static List<City> getCityListByProvinceId(Context context,String id){
        try {
            String provinceStr = convertStreamToString(context.getAssets().open("province2.txt"));
            JSONObject areaJson = new JSONObject(provinceStr);
            List<Province> provinceList = new Province().getProvinces(areaJson
                    .optJSONArray("data"));
            for(int i=0;i<provinceList.size();i++){
                if(provinceList.get(i).getId().equals(id)){
                    List<City> cityList = provinceList.get(i).getCityList();
                    return cityList;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * Reverse of getBankNameById: matches on exact, case-sensitive name and returns the first
     * matching id, or "".
     */
    public static String getBankIdByName(Context context,String name){
        List<Bank> bankList = getBankListFromString(AndroidUtils.getStringByKey(context, "bank_list"));
        for(int i=0;i<bankList.size();i++){
            if(bankList.get(i).getName().equals(name)){
                return bankList.get(i).getId();
            }
        }
        return "";
    }
    
    
    
    /**
     * Maps a lower-case bank code to its logo drawable by exact match; any unlisted code falls
     * back to the "other" drawable.
     */
    public static int bankLogo(String bankLogo){
        int logoImg=R.drawable.other;
        if(bankLogo.equals("icbc")){
            logoImg=R.drawable.icbc;
        }else if(bankLogo.equals("ccb")){
            logoImg=R.drawable.ccb;
        }else if(bankLogo.equals("cmb")){
            logoImg=R.drawable.cmb;
        }else if(bankLogo.equals("abc")){
            logoImg=R.drawable.abc;
        }else if(bankLogo.equals("boc")){
            logoImg=R.drawable.boc;
        }else if(bankLogo.equals("comm")){
            logoImg=R.drawable.comm;
        }else if(bankLogo.equals("spdb")){
            logoImg=R.drawable.spdb;
        }else if(bankLogo.equals("cib")){
            logoImg=R.drawable.cib;
        }else if(bankLogo.equals("bob")){
            logoImg=R.drawable.bob;
        }else if(bankLogo.equals("ceb")){
            logoImg=R.drawable.ceb;
        }else if(bankLogo.equals("cmbc")){
            logoImg=R.drawable.cmbc;
        }else if(bankLogo.equals("citic")){
            logoImg=R.drawable.citic;
        }else if(bankLogo.equals("gdb")){
            logoImg=R.drawable.gdb;
        }else if(bankLogo.equals("pab")){
            logoImg=R.drawable.pab;
        }else if(bankLogo.equals("sdb")){
            logoImg=R.drawable.sdb;
        }else if(bankLogo.equals("postgc")){
            logoImg=R.drawable.postgc;
        }else if(bankLogo.equals("hxb")){
            logoImg=R.drawable.hxb;
        }else if(bankLogo.equals("other")){
            logoImg=R.drawable.other;
        }
        return logoImg;
      }
    
    /**
     * Builds a query string in the map's iteration order, appending keys and values as given:
     * {a=1, b=2} gives "?a=1&b=2". A null map gives "" and an empty map gives "?".
     */
    public static String parseGetURL(Map<String, String> params) {
        StringBuffer sBuffer = null;
        if (params != null) {
            sBuffer = new StringBuffer("?");
            Iterator<Map.Entry<String, String>> i = params.entrySet().iterator();

            while (i.hasNext()) {
                Map.Entry<String, String> p = i.next();

                sBuffer.append(p.getKey()).append("=")
                        .append(p.getValue()).append("&");
            }
            // an empty map leaves no trailing "&" to strip
            int lastAmp = sBuffer.lastIndexOf("&");
            if (lastAmp >= 0) {
                sBuffer.deleteCharAt(lastAmp);
            }
            
        }
        return (sBuffer==null?"":sBuffer.toString());
    }

    /**
     * 将图片压缩为PNG字节数组，如微信分享的缩略图
     * @param bmp
     * @param needRecycle 转换后是否回收bmp
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling must come after compress, since compress still reads the bitmap's pixels; the
        // returned bytes stay valid afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
    
    
}
