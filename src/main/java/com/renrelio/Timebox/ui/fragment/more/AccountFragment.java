/*
 * Edits the signed-in user's profile. setUI fills nickname, sex and birthday from the cached user
 * info, and fills the head image from the account cache. The save button sends the edited values
 * through AccountServer and returns to the More screen. The head image is changed by opening
 * PackingActivity, and a new head is applied when a HomeDesignEvent arrives on EventBus. Sex is
 * shown as localized text but sent as male or female, and the birthday is shown with dots but sent
 * with dashes. EventBus registration happens in setUI and is undone in onDestroy.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.event.HomeDesignEvent;
import com.renrelio.Timebox.http.request.UpdateHeadPicRequest;
import com.renrelio.Timebox.http.response.GetUserInfoResponse;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IDropEdit;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.ui.fragment.home.model.NetWorksModel;
import com.renrelio.Timebox.ui.fragment.more.model.AccountServer;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.widget.DropEditText;
import com.renrelio.Timebox.widget.MEditText;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_account)
public class AccountFragment extends BaseFragment implements IDropEdit{

    IToolBar toolbar;
    @ViewInject(R.id.account_image_head)
    StrokeImageView headImage;
    @ViewInject(R.id.account_nick)
    MEditText mNickName;
    @ViewInject(R.id.account_sex)
    DropEditText mSex;
    @ViewInject(R.id.account_birthday)
    MEditText mBirthday;


    @ViewInject(R.id.account_linear)
    LinearLayout mLinear;


    static final  String TAG = "AccountFragment";

    public static AccountFragment getInstance(IToolBar toolbar) {
        AccountFragment ourInstance = new AccountFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        toolbar.setTitle(getString(R.string.more_account));

        // Birthday is not focusable, so a tap reaches registerButtonClick and opens the date
        // picker instead of the keyboard.
        mBirthday.setFocusable(false);
        mSex.setCannotInput();
        // The dropdown offers the woman label and then the male label, and the save handler maps
        // them back by comparing text.
        ArrayList<String> mList = new ArrayList<>();

        mList.add(getResources().getString(R.string.woman));
        mList.add(getResources().getString(R.string.male));
        mSex.setParent(mLinear,mList,this);


        AccountBean accountBean = LoginModel.getCache(GlobalApplication.getInstance().getEmail());
        // With no cached account for the current email, setHeadImage receives null; otherwise it
        // receives the cached head value.
        if(accountBean == null){
            LoginModel.setHeadImage(null,headImage);
        }else {
            LoginModel.setHeadImage(accountBean.getHead(),headImage);
        }
        GetUserInfoResponse userInfo = GlobalApplication.getInstance().getUserInfo();
        if(userInfo!=null){
            mNickName.setText(userInfo.getNickname());
            mBirthday.setText(userInfo.getBirthday());
            // A sex value that is null, empty, or anything other than male or female leaves the
            // dropdown text unchanged.
            if(userInfo.getSex()!=null&&!userInfo.getSex().equals("")){
                if(userInfo.getSex().equals("male")){
                    mSex.setText(getString(R.string.male));
                } else if(userInfo.getSex().equals("female")){
                    mSex.setText(getString(R.string.woman));
                }
            }

        }
        // onMessageEvent receives head-image events only while this registration lasts.
        EventBus.getDefault().register(this);
    }


    /**
     * No work is done on selection; the chosen text is read from mSex when saving.
     */
    @Override
    public void OnClickCallback(String data) {
    }

    @Event(value = {R.id.account_image_head,R.id.account_button,R.id.account_birthday})
    private void registerButtonClick(View view) {
        switch (view.getId()){
            case R.id.account_image_head:
                modifyHead();
                break;
            case R.id.account_button:
                String sex = mSex.getText();
                // Converts the localized label back to the server value; any other text is sent
                // unchanged.
                if(sex.equals(getString(R.string.male))){
                    sex = "male";
                } else if(sex.equals(getString(R.string.woman))){
                    sex = "female";
                }
                // The dots written by choiceBirthday become dashes, so yyyy.MM.dd is sent as
                // yyyy-MM-dd.
                String bithday = mBirthday.getText().toString().replace('.','-');
                AccountServer.changeAccount(
                        mNickName.getText().toString(),sex,bithday);
                // Navigates back right after changeAccount is called, without waiting for its
                // result.
                toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
                break;
            case R.id.account_birthday:
                choiceBirthday();
                break;
        }
    }

    private void modifyHead() {
        Intent intent = new Intent(getActivity(), PackingActivity.class);
        // view_type selects the HOME_HEAD_GALLER mode for PackingActivity.
        intent.putExtra("view_type", GalleryEnum.HOME_HEAD_GALLER);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(HomeDesignEvent homeDesignEvent) {
        final DesignData event = homeDesignEvent.data;
        // The raw bytes are scaled to the event's width and height. On the main thread the bitmap
        // is shown with its outline on, and the unscaled bytes are uploaded under the event's
        // name.
        ColorUtils._zoomBitmapFromBytes(event.data, event.width, event.height)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        headImage.setImageBitmap(bitmap);
                        headImage.setDrawLine(true);
                        UpdateHeadPicRequest request = new UpdateHeadPicRequest();
                        request.setHeadName(event.name);
                        NetWorksModel.uploadFiles(getActivity(),event.data,request);
                    }
                });
        // Clears the sticky copy so a later registration does not deliver it again; this runs
        // right after subscribing, not after the upload.
        EventBus.getDefault().removeStickyEvent(homeDesignEvent);
    }

    private void choiceBirthday(){
        // One-element arrays let the anonymous listener store the picked values, because captured
        // locals must be final.
        final int[] mYear = {0};
        final int[] mMonth = {0};
        final int[] mDay = {0};
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current date from Calendar.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                mYear[0] = i;
                mMonth[0] = i1;
                mDay[0] = i2;
                // The picker's month is zero-based, so 1 is added, and month and day are
                // zero-padded; month index 2 and day 7 give .03.07 after the year.
                mBirthday.setText(mYear[0]+"."+(mMonth[0]+1<10?("0"+(mMonth[0]+1)):(mMonth[0]+1))+"."+(mDay[0]<10?("0"+mDay[0]):mDay[0]));
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

}
