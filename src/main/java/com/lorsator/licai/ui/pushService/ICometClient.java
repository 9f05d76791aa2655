/*
 * Keeps one long-polling HTTP GET open to the configured push URL. connect blocks the calling
 * thread, reads a single JSON line, turns it into a PushMessage for the ICometCallback, closes the
 * connection and reconnects. prepare must run first, since connect does nothing unless the status
 * is STATE_READY. Failures set STATE_DISCONNECT, report through IConnCallback.onFail and schedule
 * a retry on a shared Timer, while stopConnect cancels that timer so pending retries stop.
 */
package com.lorsator.licai.ui.pushService;

import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.ui.pushService.message.PushMessage;
import com.lorsator.licai.utils.Utility;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * // 单例模式
 */
public class ICometClient {

    private static ICometClient mClient = new ICometClient();
    private ICometConf mConf;
    private ICometCallback mICometCallback;
    private IConnCallback  mIConnCallback;
    /**
     * volatile because the caller's thread, the Timer thread and stopConnect all read and write
     * these fields.
     */
    private volatile HttpURLConnection mConn;

    private volatile int mStatus = State.STATE_NEW;
    private volatile Timer connectTimer;

    /**
     * Start time of the latest connect attempt, used to tell a fast failure from a connection that
     * stayed open.
     */
    private long lastConnectTime = 0;


    /**
     * 提交 comet 的状态
     */
    public static class State {
        /**
         * 准备状态
         */
        final public static int STATE_READY = 1;
        /**
         * 断开
         */
        final public static int STATE_DISCONNECT = 2;
        /**
         * 初始化状态
         */
        final public static int STATE_NEW = 0;

    }


    /**
     *单例模式
     */

    private ICometClient(){

        super();
    }

    /**
     * Returns the one shared instance, so every caller shares its status, connection and timer.
     */
    public static ICometClient getInstance(){
        if(mClient == null){
            mClient = new ICometClient();
        }
        return mClient;
    }

    /**
     * 准备连接接口配置
     * @param conf 提供推送域名，回调接口
     */
    public void prepare(ICometConf conf){
        mConf = conf;
        mICometCallback = conf.iCometCallback;
        mIConnCallback = conf.iConnCallback;
        mStatus = State.STATE_READY;
    }

    /**
     * http 链接, 并返回处理
     */
    public void connect(){
        if(mStatus == State.STATE_READY){
            try{
                lastConnectTime = System.currentTimeMillis();
                mConn = (HttpURLConnection) new URL(mConf.url).openConnection();
                mConn.setRequestMethod("GET");
                mConn.setConnectTimeout(10000);
                // The 60 s read timeout bounds how long a quiet connection waits; a timeout lands
                // in the catch block, and since far more than 3 s have passed it reconnects at
                // once.
                mConn.setReadTimeout(60000);
                mConn.setDoInput(true);
                mConn.connect();

                InputStreamReader isr = new InputStreamReader(mConn.getInputStream());
                BufferedReader bufferReader = new BufferedReader(isr);
                // The loop ends after one message: each received line closes this connection and
                // opens a new one through reconnect.
                while(mStatus == State.STATE_READY){
                    String data = bufferReader.readLine();
                    if(data != null ){
                        JSONObject jsonObject = new JSONObject(data);
                        PushMessage msg = new PushMessage(jsonObject);
                        mICometCallback.onMsgArrived(msg);

                        isr.close();
                        bufferReader.close();
                        mConn.disconnect();

                        reconnect();
                        return;
                    }else{
                        // A null line means the server closed the stream, so it is sent into the
                        // catch block as a failure.
                        throw new EOFException();
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
                // stopConnect sets STATE_DISCONNECT before closing the socket, so the exception
                // its disconnect causes ends here without a callback or retry.
                if (mStatus == State.STATE_DISCONNECT) {
                    return;
                }
                if(mConn != null){
                    mStatus = State.STATE_DISCONNECT;
                    mConn.disconnect();
                }
                if (mIConnCallback != null) {
                    String errMsg = e.getMessage();
                    mIConnCallback.onFail(errMsg == null ? e.toString() : errMsg);
                }
                // 判断 本次连接与上次连接的时间间隔， 连接失败后 超过一定时间 停止连接， 到一定时间后重连
                if(System.currentTimeMillis() - lastConnectTime < 3000 ){
                    // Example: a connection refused after 500 ms is under the 3000 ms limit and
                    // waits 30 s before retrying, while a read that failed after 60 s reconnects
                    // immediately.
                    if(connectTimer == null){
                        connectTimer = new Timer();
                    }
                    connectTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // After a failure the status is DISCONNECT, and prepare(mConf)
                            // restores READY so connect does real work.
                            if (mStatus != State.STATE_READY){
                                prepare(mConf);
                            }
                            reconnect();
                        }
                    }, 30000);
                }else{
                    reconnect();
                }
            }

        }
    }

    /**
     * 停止请求
     */
    public void stopConnect() {
        // Status changes only when a connection exists. The timer is cancelled and nulled so later
        // calls create a fresh Timer, because a cancelled Timer rejects new tasks.
        if (mConn != null) {
            mStatus = State.STATE_DISCONNECT;
            mConn.disconnect();
            mConn = null;
        }
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
    }

    /**
     * 得到连接状态
     * @return
     */
    public int getmStatus() {
        return mStatus;
    }

    /**
     * 设置连接状态
     * @param mStatus
     */
    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void reconnect(){

        // Without an IConnCallback nothing is rescheduled, so reconnecting stops.
        if(mIConnCallback != null){
            // With no network the next attempt waits 10 s. With a network it is queued at delay 0,
            // which runs connect on the Timer thread rather than the caller's.
            if( !Utility.checkConnection(LorsatorApplication.getInstance())){
                if(connectTimer == null){
                    connectTimer = new Timer();
                }
                connectTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mStatus != State.STATE_READY) {
                            prepare(mConf);
                        }
                        connect();
                    }
                }, 10000);
            }else{
                if (mStatus != State.STATE_READY) {
                    prepare(mConf);
                }
                if(connectTimer == null){
                    connectTimer = new Timer();
                }
                connectTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        connect();
                    }
                }, 0);
            }
        }
    }

    public ICometConf getmConf() {
        return mConf;
    }

}
