/*
 * Plain holder of the push URL and the two callbacks that ICometClient.prepare copies into the
 * client.
 */
package com.lorsator.licai.ui.pushService;

/**
 * 请求连接信息配置
 */
public class ICometConf {

    public String url;


    public ICometCallback iCometCallback;

    public IConnCallback iConnCallback;

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }
}
