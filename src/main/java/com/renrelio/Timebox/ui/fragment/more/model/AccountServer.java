/*
 * Sends a nickname, sex and birthday update to the server and, on success, copies the same values
 * into the app's cached user info. The blocking post and JSON parse run on an io thread inside an
 * Observable. The observer runs on the main thread, so the cache write, the chat notification and
 * the failure toast all happen there. A thrown error or a non-success return code reaches onError,
 * which shows the network-timeout toast in both cases.
 */
package com.renrelio.Timebox.ui.fragment.more.model;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.request.SetUserInfoRequest;
import com.renrelio.Timebox.http.response.GetUserInfoResponse;
import com.renrelio.Timebox.ui.fragment.chat.RongIMInit;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountServer {

	private static String TAG = "http.AccountServer";

	public static void changeAccount(final String nickName,
									 final String sex,
									 final String birthday) {

		// The request takes the three arguments once, and onCompleted reuses the same final values
		// to patch the cache, so the cache matches exactly what was sent.
		final SetUserInfoRequest request = new SetUserInfoRequest();
		request.setNickName(nickName);
		request.setBirthday(birthday);
		request.setSex(sex);
		Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(Subscriber<? super Integer> subscriber) {
				String result = null;
				try {
					result = BaseParams.postSync("SetUserInfo", request);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
					// After onError, result is still null, so the parse and any further emission
					// below are skipped.
					subscriber.onError(throwable);
				}
				if (result != null) {
					final BaseResponseJson response = BaseJson.parseObject(result, BaseResponseJson.class);
					DLog.i(TAG, "msg " + response.getReturnMessage());
					// The return code is emitted only when it signals success; otherwise onError is sent.
					if (response.getReturnCode() == HTTP_CODE.HTTP_SUCCESS.getCode()) {
						subscriber.onNext(response.getReturnCode());
						subscriber.onCompleted();
					} else {
						subscriber.onError(new Exception(response.getReturnMessage()));
					}
				}
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {
					// The local cache is updated only on a success code, since onCompleted fires
					// only for a successful response.
					@Override
					public void onCompleted() {
						// The cached object is edited in place and passed back through setUserInfo
						// before the chat notification runs.
						GetUserInfoResponse userInfo = GlobalApplication.getInstance().getUserInfo();
						userInfo.setSex(sex);
						userInfo.setBirthday(birthday);
						userInfo.setNickname(nickName);
						GlobalApplication.getInstance().setUserInfo(userInfo);
						RongIMInit.updateNotifyBuddy();
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils.showShortToast(StringUtils.getString(R.string.login_network_timeout));
					}

					@Override
					public void onNext(Integer integer) {

					}
				});


	}
}
