/*
 * Builds non-cancelable AlertDialogs from an inflated layout and gives access to that layout's
 * child views. The instance methods work on their own dialog and window: setDialog creates the
 * dialog, setPlace fetches its window and sets position, size and alpha, and setGravity applies
 * gravity and shows it. The static methods share mView, mDialog and viewList across all callers.
 * Both setDialog overloads also replace mView, so getView, setClick and setDismiss use whichever
 * layout was inflated last, while setDismiss closes the dialog built by getInsatnce.
 */
package com.renrelio.Timebox.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {
    AlertDialog dialog;
    private Window window;
    private WindowManager.LayoutParams lp;
    static SparseArray<View> viewList;
    static View mView;
    static AlertDialog mDialog;


    public static View getmView() {
        return mView == null ? null : mView;
    }

    /**
     * Same as the two-argument overload except that the dialog is not shown; isShow is not read.
     */
    public AlertDialog setDialog(Context context, int layout,int isShow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);

        View view = LayoutInflater.from(context).inflate(layout,null);
          mView = view;
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        return dialog;
    }

    /*获取LayoutInflater中的View(根布局)*/
    public AlertDialog setDialog(Context context, int layout) {
        // Uses the dark Holo theme and shows the dialog at once; since it is not cancelable, it
        // closes only through dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);

        View view = LayoutInflater.from(context).inflate(layout,null);
        mView = view;
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog getInsatnce(Context context, int layout) {
        if (mView == null) {
            //对mView，mDialog, viewList初始化
            initView(context,layout);
        }
        // Rebuilds whenever the root view's id differs from the layout value passed in, creating a
        // new mDialog and an empty viewList.
        if (mView.getId() != layout) {
            initView(context,layout);
        }
        return mDialog;
    }

    private static void initView(Context context, int layout) {
        // Unlike setDialog this uses the default theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(layout, null);
        mView = view;
        builder.setView(view);
        builder.setCancelable(false);
        mDialog = builder.create();
        viewList = new SparseArray<>();
    }

    public static void setClick(int id, View.OnClickListener listener) {
        if (mView != null) {
            // The id must exist in the current root view, because getView's result is used here
            // without a null check.
            View view = getView(id);
            view.setOnClickListener(listener);
        }
    }

    public static <T extends View> T getView(int id) {
        View view;
        // Returns null before any layout is inflated; otherwise it tries viewList, then searches
        // the root view. The cast to T is unchecked, so a wrong type fails only at the caller.
        if (mView == null) {
            view = null;
        } else {
            view = viewList.get(id);
            if (view == null) {
                view = mView.findViewById(id);
            }
        }
        return (T) view;
    }

    public static void setDismiss(int id) {
        if (mView != null) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the static mDialog, not a dialog made by setDialog.
                        mDialog.dismiss();
                    }
                });
            }
        }
    }


    public void setPlace(int x,int y,int width,int height,float alpha){
        // Needs setDialog to have run first, since dialog is null until then; the window fetched
        // here is also the one setGravity(int) uses.
        window = dialog.getWindow();
        lp = window.getAttributes();
        lp.x = x;//x轴位置
        lp.y = y;//y轴位置
        lp.width = width;//宽度
        lp.height = height;//高度
        lp.alpha = alpha;//透明度
        window.setAttributes(lp);
    }

    public void setGravity(int or){
        // Relies on window having been set by setPlace or by setGravity with full true.
        window.setGravity(or);
        dialog.show();
    }
    public void setGravity(int or,boolean full){
        // Does nothing when full is false.
        if (full){
            window = dialog.getWindow();
            window.getDecorView().setPadding(0,0,0,0);
            lp = window.getAttributes();
            WindowManager m= window.getWindowManager();
            Display d= m.getDefaultDisplay();//为获取屏幕宽、高
            // Stretches the dialog to the display's full width with the decor padding removed;
            // height is left unchanged.
            lp.width = d.getWidth();
            window.setGravity(or);
            window.setAttributes(lp);
            dialog.show();
        }
    }

    public void Show(){
        dialog.show();
    }
}
