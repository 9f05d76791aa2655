/*
 * Keeps one long-poll HTTP connection to the push server. prepare stores the config and callbacks
 * and marks the client ready; connect then blocks the calling thread while it reads one line,
 * turns it into a PushMessage and hands it to the message callback. After each message or failure,
 * the client closes the connection and reconnects through a shared Timer, whose single thread runs
 * the later connect calls. mStatus gates every read, because connect does nothing unless it is
 * STATE_READY, so the reconnect paths call prepare again first.
 */
package com.lorsator.ui.pushService;

import com.lorsator.context.LorsatorApplication;
import com.lorsator.ui.pushService.message.PushMessage;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ICometClient {

	/**
	 * Created eagerly, so every caller of getInstance shares this one client and its state.
	 */
	private static ICometClient mClient = new ICometClient();
	private ICometCallback mICometCallback;
	private IConnCallback mIConnCallback;
	private HttpURLConnection mConn;
	private int mStatus;
	private ICometConf mConf;
	/**
	 * Created lazily by whichever path first needs a delayed task. stopConnect cancels and clears
	 * it so that a later call creates a fresh one, because a cancelled Timer rejects new tasks.
	 */
	private Timer connectTimer;
	
	/**
	 * Start time of the latest connect attempt, used to tell a fast failure from a connection that
	 * lived a while.
	 */
	private long lastConnectTime = 0;

	private ICometClient() {
		super();
		this.mStatus = State.STATE_NEW;
	}

	public static ICometClient getInstance() {

		if (mClient == null) {
			mClient = new ICometClient();
		}

		return mClient;
	}

	public void prepare(ICometConf conf) {
		this.mConf = conf;
		this.mICometCallback = conf.iCometCallback;
		this.mIConnCallback = conf.iConnCallback;
		this.mStatus = State.STATE_READY;
	}

	public void connect() {
		Logs.v("mickey", "mStatus=" + mStatus);
		if (mStatus == State.STATE_READY) {

			BufferedReader bufferReader;
			try {
				
				lastConnectTime = System.currentTimeMillis();
				
				mConn = (HttpURLConnection) new URL(mConf.getUrl())
						.openConnection();
				mConn.setRequestMethod("GET");
				mConn.setConnectTimeout(10 * 1000);
				// Opening may take up to 10 s. Once the connection is open, a read that waits over
				// 60 s with no line throws a SocketTimeoutException, which reaches the catch block
				// and, being older than 3 s, leads to an immediate reconnect when push is enabled.
				mConn.setReadTimeout(60 * 1000);
				mConn.setDoInput(true);
				mConn.connect();

				InputStreamReader isr = new InputStreamReader(
						mConn.getInputStream());
				bufferReader = new BufferedReader(isr);

				// Each pass ends by returning or throwing, so at most one line is read per
				// connection.
				while (mStatus == State.STATE_READY) {
					String data = bufferReader.readLine();
					if (data != null) {
						JSONObject jsonObject = new JSONObject(data);
						PushMessage pushMsg = new PushMessage(jsonObject);
						Logs.v("mickey",
								"PushMessage=" + pushMsg.toString());
						// The callback runs on this reading thread before the connection is
						// closed.
						mICometCallback.onMsgArrived(pushMsg);
						isr.close();
						bufferReader.close();
						mConn.disconnect();
						// Reconnecting is skipped when the push_setting preference is off, which
						// leaves the client idle until something calls reconnect or connect again.
						if (AndroidUtils
								.getBooleanByKey2(LorsatorApplication.getInstance().getApplicationContext(),
										"push_setting")) {
							scheduleReconnect();
						}
						return;
					} else {
						Logs.v("mickey", "data is null");
						// A stream that ends with no line is turned into an exception, so it takes
						// the same failure path as network errors.
						throw new EOFException("stream ended");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logs.v("mickey", "e=" + e.toString());
				if (mConn != null) {
					mStatus = State.STATE_DISCONNECT;
					mConn.disconnect();
				}
				// The error text falls back to toString() when the exception has no message.
				if (mIConnCallback != null) {
					String errMsg = e.getMessage();
					mIConnCallback.onFail((errMsg == null) ? e.toString()
							: errMsg);
				}
				if (System.currentTimeMillis() - lastConnectTime < 3 * 1000) {// 如果3秒内就中断了
					if (connectTimer == null) {
						connectTimer = new Timer();
					}
					// For example, a failure 1.2 s after lastConnectTime is under 3000 ms, so the
					// retry waits 30 s rather than running at once.
					connectTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							Logs.v("mickey", "---connect-timer run----");
							if(mStatus != State.STATE_READY){
								prepare(mConf);
							}
							reconnect();
							
						}
					}, 30 * 1000);
				}else{
					if (AndroidUtils.getBooleanByKey2(LorsatorApplication.getInstance().getApplicationContext(),
							"push_setting")) {
						scheduleReconnect();
					}
				}
			}
		}
	}

	/**
	 * Reconnects at once on the timer thread, so the read thread ends instead of calling deeper.
	 */
	private void scheduleReconnect() {
		if (connectTimer == null) {
			connectTimer = new Timer();
		}
		connectTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				reconnect();
			}
		}, 0);
	}

	/**
	 * Sets STATE_DISCONNECT so connect stops reading, closes the socket, and then cancels any
	 * pending retries. When mConn is null, the status is left unchanged.
	 */
	public void stopConnect() {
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

	public int getmStatus() {
		return mStatus;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	/**
	 * Does nothing until prepare has supplied an IConnCallback. Without a network, it schedules
	 * connect after 30 s on the timer thread. With a network, it re-prepares if needed and
	 * connects at once on the current thread, but only when push_setting is on.
	 */
	public void reconnect() {
		if (mIConnCallback != null) {
			if (!Utility
					.checkConnection(LorsatorApplication.getInstance())) {
				if (connectTimer == null) {
					connectTimer = new Timer();
				}
				connectTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						Logs.v("mickey", "---reconnect-timer run----");
						if(mStatus != State.STATE_READY){
							prepare(mConf);
						}
						connect();
					}
				}, 30 * 1000);
			}else{
				if(mStatus != State.STATE_READY){
					prepare(mConf);
				}
				if (AndroidUtils.getBooleanByKey2(LorsatorApplication.getInstance().getApplicationContext(),
						"push_setting")) {
					connect();
				}
			}
		}

		
	}

	public ICometConf getmConf() {
		return mConf;
	}

	/**
	 * Plain int values for mStatus. STATE_NEW is set only by the constructor.
	 */
	public static class State {
		public static final int STATE_NEW = 0;
		public static final int STATE_READY = 1;
		public static final int STATE_DISCONNECT = 2;
	}

}
