/*
 * Plain data holder with text fields and one field of the caller-chosen type T, each reached
 * through a getter and setter that do no checking. The static bean2Map helper works on any object,
 * not only this class. It walks the object's fields through ReflectUtils and copies each map entry
 * whose key equals a field name into that field through its setter.
 */
package com.lorsator.model;

import com.lorsator.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.Map;

public class AuthPayInfoModel<T> {
    private String url;
    private String contract_url;
    /**
     * query is the only field not held as text; its type comes from the class's type parameter.
     */
    private T query;

    private String paytype;
    private String paymethod;
    private String backurl;
    /**
     * amount is kept as a String, so no number parsing or rounding happens in this class.
     */
    private String amount;
    private String payid;

    private String smscode;
    private String smswait;
    private String smstitle;
    private String smsdesc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public T getQuery() {
        return query;
    }

    public void setQuery(T query) {
        this.query = query;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public String getBackurl() {
        return backurl;
    }

    public String getSmstitle() {
        return smstitle;
    }

    public void setSmstitle(String smstitle) {
        this.smstitle = smstitle;
    }

    public String getSmsdesc() {
        return smsdesc;
    }

    public void setSmsdesc(String smsdesc) {
        this.smsdesc = smsdesc;
    }

    public void setBackurl(String backurl) {
        this.backurl = backurl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getSmswait() {
        return smswait;
    }

    public void setSmswait(String smswait) {
        this.smswait = smswait;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    /**
     * 按字段名将map中的值设置到对象中
     *
     * @return
     */
    public static <T> T bean2Map(T data, Map map) {
        ReflectUtils<T> reflectUtils = new ReflectUtils<T>();

        for (Field f : reflectUtils.getFields(data)) {

            String name = f.getName();
            try {
                // A value that is not a String makes this cast throw ClassCastException. The catch
                // below prints it and the loop moves on to the next field, so one bad entry does
                // not stop the rest.
                String value = (String) map.get(name);

                reflectUtils.invokeSetter(data, f.getName(), value);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the same object it was given, now changed, not a new one.
        return data;

    }


}
