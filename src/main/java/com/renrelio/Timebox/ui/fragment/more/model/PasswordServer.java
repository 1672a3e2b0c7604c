/*
 * Changes the signed-in user's password on the server, then logs in again so the session keeps
 * working. Both passwords are MD5-hashed before sending. A loading dialog appears first, and
 * onNext or onError dismisses it on the main thread. The io-thread work emits the change's return
 * code and completes. Only then, on success, does it run a follow-up UserLogin. That login updates
 * BaseRequestJson's user id and token and the cached AccountBean, but its outcome never reaches
 * the observer. The observer picks a success or failure dialog from the change's return code
 * alone.
 */
package com.renrelio.Timebox.ui.fragment.more.model;

import android.app.Activity;
import android.view.View;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.http.BaseJson;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.request.ChangPasswordRequest;
import com.renrelio.Timebox.http.request.UserLoginRequest;
import com.renrelio.Timebox.http.response.UserLoginResponseJson;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordServer {
	static final String TAG = "PasswordModel";

	/** Takes the passwords as typed; the server gets their MD5, as login sends it. */
	public static void changePassword(final String old_password, final String password, final Activity activity) {
		final ChangPasswordRequest request = new ChangPasswordRequest();
		request.setOldPassword(MD5Util.string2MD5(old_password));
		request.setNewPassword(MD5Util.string2MD5(password));
		// Shown on the calling thread before subscribing, so the spinner is up while the io work
		// runs; both onNext and onError dismiss it.
		final TimeBoxDialog timeBoxDialog = new TimeBoxDialog(activity).builder().setLoading("").show();
		Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(Subscriber<? super Integer> subscriber1) {
				String result = null;
				try {
					result = BaseParams.postSync("ChangPassword", request);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
					subscriber1.onError(throwable);
				}
				if (result != null) {
					final BaseResponseJson response = BaseJson.parseObject(result, BaseResponseJson.class);
					// The code is emitted whatever its value, so the observer decides between the
					// success and failure dialogs. onCompleted is sent before the re-login, so the
					// user's feedback does not wait for it.
					subscriber1.onNext(response.getReturnCode());
					subscriber1.onCompleted();
					DLog.i(TAG, "msg " + response.getReturnMessage());
					if (response.getReturnCode() == HTTP_CODE.HTTP_SUCCESS.getCode()) {
						// log in again with the new password to refresh the session
						final UserLoginRequest data = new UserLoginRequest();
						String email = GlobalApplication.getInstance().getEmail();
						data.setEmail(email);
						data.setPassword(MD5Util.string2MD5(password));
						try {
							// Any throwable from the login post or its parse is caught and
							// printed; the change result has already been delivered by then.
							final UserLoginResponseJson response1 = BaseJson.parseObject(BaseParams.postSync("UserLogin", data), UserLoginResponseJson.class);
							DLog.i(TAG, "result " + response1.getReturnCode());
							// Only a return code of 0 replaces the session and the cached account's
							// password and token (the next start logs in with them); otherwise the
							// old session values stay.
							if (response1.getReturnCode() == 0) {
								BaseRequestJson.setUserId(response1.getUserId());
								BaseRequestJson.setToken(response1.getToken());
								AccountBean bean = LoginModel.getCache(email);
								if (bean != null) {
									// The cache keeps the plain password from the argument, not
									// the MD5 value sent to the server.
									bean.setPassword(password);
									bean.setToken(response1.getToken());
									LoginModel.saveCache(bean);
								}
							}
						} catch (Throwable throwable) {
							throwable.printStackTrace();
						}
					}
				}
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						timeBoxDialog.dismiss();
						ToastUtils.showShortToast(StringUtils.getString(R.string.login_network_timeout));
					}

					@Override
					public void onNext(Integer returnCode) {
						timeBoxDialog.dismiss();
						// A code equal to HTTP_SUCCESS shows password_reset_success, and any other
						// code shows error_password_reset_error. Both dialogs have an OK button
						// whose listener does nothing.
						if (returnCode == HTTP_CODE.HTTP_SUCCESS.getCode()) {
							new TimeBoxDialog(activity).builder().setMsg(activity.getString(R.string.password_reset_success)).setPositiveButton(activity.getString(R
									.string.ok), new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
						} else {
							new TimeBoxDialog(activity).builder().setPositiveButton(activity.getString(R.string.ok), new View.OnClickListener() {
								@Override
								public void onClick(View v) {

								}
							}).setMsg(activity.getString(R.string.error_password_reset_error)).show();
						}
					}
				});


	}
}
