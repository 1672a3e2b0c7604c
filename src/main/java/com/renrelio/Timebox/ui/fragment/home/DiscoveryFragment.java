/*
 * Shows a scrolling grid of product images, and when one is tapped, hides the grid and opens that
 * product's page in an embedded WebView. The tapped image picks a column of urlArray. loadWeb then
 * registers the fragment with the hosting BaseActivity as its back listener, configures the
 * WebView and loads the page. Progress callbacks reveal the WebView and hide the grid, and
 * onbackForward walks back through web history until none is left and then swaps the grid back in.
 * Links with two particular prefixes go to an installed app by intent, and downloads go to the
 * system as a view intent.
 */
package com.renrelio.Timebox.ui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SystemUtil;
import com.renrelio.Timebox.util.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_discovery)
public class DiscoveryFragment extends BaseFragment implements FragmentBackListener {

    private IToolBar toolbar;
    private TimeBoxDialog dialog;
    @ViewInject(R.id.xWalkWebView)
    WebView webView;
    @ViewInject(R.id.scrollView)
    ScrollView scrollView;
    @ViewInject(R.id.img_1)
    SimpleDraweeView img_1;
    @ViewInject(R.id.img_2)
    SimpleDraweeView img_2;
    @ViewInject(R.id.img_3)
    SimpleDraweeView img_3;
    @ViewInject(R.id.img_4)
    SimpleDraweeView img_4;
    @ViewInject(R.id.img_5)
    SimpleDraweeView img_5;
    @ViewInject(R.id.img_6)
    SimpleDraweeView img_6;
    @ViewInject(R.id.img_7)
    SimpleDraweeView img_7;
    @ViewInject(R.id.bg_layout)
    RelativeLayout bg_layout;
    @ViewInject(R.id.proBar)
    ProgressBar proBar;
    private boolean isLoad = false;
    private final String TAG = "DiscoveryFragment";


    //美国
    String AM_TIMEBOX = "https://amzn.com/B01JO6WQMU";
    String AM_AURABULB = "https://amzn.com/B011NZ8RC8";
    String AM_Outdoor2 = "https://amzn.com/B00LAW1286";
    String AM_party2nd = "https://amzn.com/B01M1B9J3A";
    String AM_Airbeat_10 = "https://amzn.com/B00ODVPHQY";
    String AM_Onbeat500 = "https://amzn.com/B00E9G0P7E";
    String AM_travel = "https://amzn.com/B00LATPHDK";


    //京东
    String JD_TIMEBOX = "http://item.m.jd.com/product/10740575380.html";
    String JD_AURABOX = "http://item.m.jd.com/product/1707224481.html";
    String JD_Outdoor2 = "http://item.m.jd.com/product/1555714525.html";
    String JD_party2nd = "http://item.m.jd.com/product/10484344509.html";
    String JD_Airbeat_10 = "http://item.m.jd.com/product/1604691993.html";
    String JD_Onbeat500 = "http://item.m.jd.com/product/10362256265.html";
    String JD_travel = "http://item.m.jd.com/product/1557568726.html";


    /**
     * Seven of these eight addresses form row 0 of urlArray, which is the only row OnButListener
     * reads.
     */
    String DIVOOM_TIMEBOX = "http://www.brand.example/product/timebox.html";
    String DIVOOM_AURABULB = "http://www.brand.example/product/aurabulb.html";
    String DIVOOM_AURABOX = "http://www.brand.example/product/aurabox.html";
    String DIVOOM_party2nd = "http://www.brand.example/product/voombox-party2.html";
    String DIVOOM_Outdor2 = "http://www.brand.example/product/voombox-outdoor.html";
    String DIVOOM_Airbeat_10 = "http://www.brand.example/product/airbeat-10.html";
    String DIVOOM_Airbeat_500 = "http://www.brand.example/product/onbeat-500.html";
    String DIVOOM_travel = "http://www.brand.example/product/voombox-travel.html";


    //产品归属 0=国际版 ， 1=美国版 ， 2=京东版
    String[][] urlArray = {
            {
                    DIVOOM_party2nd,
                    DIVOOM_TIMEBOX,
                    DIVOOM_Outdor2,
                    DIVOOM_Airbeat_10,
                    DIVOOM_Airbeat_500,
                    DIVOOM_AURABULB,
                    DIVOOM_travel,

            },
            {
                    AM_party2nd,
                    AM_TIMEBOX,
                    AM_Outdoor2,
                    AM_Airbeat_10,
                    AM_Onbeat500,
                    AM_AURABULB,
                    AM_travel,

            },
            {
                    JD_party2nd,
                    JD_TIMEBOX,
                    JD_Outdoor2,
                    JD_Airbeat_10,
                    JD_Onbeat500,
                    JD_AURABOX,
                    JD_travel,

            },
    };

    /**
     * Returns a new instance of this fragment bound to the given toolbar.
     */
    public static DiscoveryFragment getInstance(IToolBar toolbar) {
        DiscoveryFragment ourInstance = new DiscoveryFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }



    /**
     * runOnUiThread runs the block at once when already on the UI thread and queues it otherwise,
     * so super.setUI may run before the images are set.
     */
    @Override
    public void setUI() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bg_layout.setBackground(BitMapUtils.getMyDrawable(R.drawable.bg_discover_c3x, WindowUtils.getWidth(), WindowUtils.getHeight()));
                img_1.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2131165615"));
                img_2.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2131165616"));
                img_3.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2131165614"));
                img_4.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2131165612"));
                img_6.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2131165613"));
                img_7.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/2131165617"));
            }
        });
        super.setUI();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ((BaseActivity) getActivity()).setBackListener(null);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * xUtils binds this method as the click handler for all seven images by id.
     */
    @Event({R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7})
    private void OnButListener(View view) {
        // Logs the URL of every WebView history entry; the loop does not affect which page is
        // chosen.
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        String url;
        for (int i = 0; i < mWebBackForwardList.getSize(); i++) {
            WebHistoryItem item = mWebBackForwardList.getItemAtIndex(i);
            LogUtil.e("开始网页---------》" + item.getUrl());
        }

        int index;

        // index is fixed at 0, so only row 0 of urlArray is read. For example, tapping img_4 loads
        // urlArray[0][3].
        index = 0;


        switch (view.getId()) {
            case R.id.img_1:
                url = urlArray[index][0];
                break;
            case R.id.img_2:
                url = urlArray[index][1];
                break;
            case R.id.img_3:
                url = urlArray[index][2];
                break;
            case R.id.img_4:
                url = urlArray[index][3];
                break;
            case R.id.img_5:
                url = urlArray[index][4];
                break;
            case R.id.img_6:
                url = urlArray[index][5];
                break;
            case R.id.img_7:
                url = urlArray[index][6];
                break;
            default:
                url = urlArray[index][0];
                break;
        }

        loadWeb(url);

    }

    /**
     * Each call registers the fragment as the activity's back listener again and installs new
     * download, chrome and view clients on the same WebView.
     */
    private void loadWeb(String url) {
        ((BaseActivity) getActivity()).setBackListener(this);
        //DownLoad
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        //启用支持Javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        //设置图片缩放
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url, null);
        //进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is made visible if hidden, follows the progress value and hides at 100.
                // For example, 40 shows it at 40 and 100 hides it. Every callback also shows the
                // WebView and hides the grid.
                if (proBar.getVisibility() == View.GONE) {
                    proBar.setVisibility(View.VISIBLE);
                }
                proBar.setProgress(newProgress);
                if (newProgress == 100) {
                    proBar.setVisibility(View.GONE);
                }
                LogUtil.e("加载进度------》" + newProgress);
                webView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        });
        //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DLog.i(TAG, "URL " + url);
                // indexOf == 0 means the URL starts with the prefix. When the matching app is not
                // installed nothing happens, yet true is still returned, so the WebView does not
                // load the link either.
                if (url.indexOf("openapp.jdmobile") == 0) {
                    boolean flag = SystemUtil.isAppInstalled(getContext(), "com.jingdong.app.mall");
                    if (flag) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else if (url.indexOf("weixin") == 0) {
                    boolean flag = SystemUtil.isAppInstalled(getContext(), "com.tencent.mm");
                    if (flag) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    // All other links load in this same WebView, and returning true tells the
                    // WebView the app has handled the navigation itself.
                    view.loadUrl(url);
                }
                return true;
            }

        });
    }

    /**
     * Logs the download details and hands the URL to any app that can view it, instead of
     * downloading inside the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            DLog.i("tag", "url=" + url);
            DLog.i("tag", "userAgent=" + userAgent);
            DLog.i("tag", "contentDisposition=" + contentDisposition);
            DLog.i("tag", "mimetype=" + mimetype);
            DLog.i("tag", "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onbackForward() {
        // When no web history is left, the grid is shown again. The fragment stays registered as
        // back listener, because only onDestroy clears it.
        if (!webView.canGoBack()) {
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            webView.goBack();
        }

    }
}
