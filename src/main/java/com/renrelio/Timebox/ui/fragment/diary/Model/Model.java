/*
 * Static helpers for diary entries, all working on the FMChannel-free diary table through
 * CreateDBUtils with the name "dibot_db" and 2. save checks that title and content are non-empty,
 * shows a message dialog for the first empty one, and otherwise stores a new DiaryBean and reloads
 * the diary list through the toolbar. update writes edited text into an existing bean. delete
 * wires a confirm dialog to a view; confirming removes the row, renumbers later entries and
 * refreshes the adapter. The dids are kept dense, from 1 to the row count, by save and delete
 * together.
 */
package com.renrelio.Timebox.ui.fragment.diary.Model;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.DiaryAdapter;
import com.renrelio.Timebox.bean.DiaryBean;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.diary.DiaryFragment;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.StringUtils;

import org.xutils.ex.DbException;

public class Model {
    public static void save(EditText title, EditText content, final Context context, IToolBar itb){
        if (title.getText() == null || title.getText().length() == 0) {
            setDialog(context,R.string.diary_title_not_null);
        } else if (content.getText() ==null || content.getText().length() == 0) {
            setDialog(context, R.string.diary_content_not_null);

        } else {
            DiaryBean bean = new DiaryBean();
            bean.setTitle(title.getText().toString());
            bean.setDimension(content.getText().toString());
            // The new did is the current row count plus one, so with 3 stored entries the new one
            // gets 4; this stays unique only because delete shifts later dids down.
            bean.setDid((int) CreateDBUtils.getCount("dibot_db", 2, DiaryBean.class, "1", "1")+1);
            CreateDBUtils.save("dibot_db", 2, bean);
            itb.refreshFragment(DiaryFragment.newInstance(itb));
        }
    }

    public static void  update(DiaryBean bean,EditText title, EditText content){
        bean.setTitle(title.getText().toString());
        bean.setDimension(content.getText().toString());
        // The did is kept from the bean on every edit, so an edited entry keeps its place in the
        // list.
        bean.setDid(bean.getDid());
        CreateDBUtils.update("dibot_db", 2, bean);
    }
    public static void  delete(final DiaryAdapter adapter, final Context context, View view, final DiaryBean bean){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimeBoxDialog(context).builder().setMsg(StringUtils.getString(R.string.diary_delete))
                            .setNegativeButton(StringUtils.getString(R.string.cancel), null)
                            .setPositiveButton(StringUtils.getString(R.string.ok),new View.OnClickListener() {
                                @Override
                                public void onClick( View v) {
                                    // The row is removed first, then every later entry is
                                    // renumbered so the dids close the gap.
                                    CreateDBUtils.delete("dibot_db", 2, bean);
                                    try {
                                        // With dids 1 to 5, deleting did 3 turns 4 and 5 into 3
                                        // and 4, keeping the count + 1 rule of save valid.
                                        CreateDBUtils.createDB("dibot_db", 2)
                                    .executeUpdateDelete("update diary set  did  =  did - 1  where  did > "+bean.getDid());
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }
                                    adapter.updateList();
                                    // Adapter positions are did - 1, so deleting did 3 removes
                                    // position 2.
                                    adapter.notifyItemRemoved(bean.getDid() - 1);
                                    // The changed range starts at the removed position and covers
                                    // itemCount - did - 1 rows, e.g. 5 items and did 2 give 2 rows
                                    // from position 1.
                                    adapter.notifyItemRangeChanged(bean.getDid() - 1, adapter.getItemCount() - bean.getDid() - 1);
                                }
                            })
                            .show();
                }
            });

    }
    /**
     * Shows a message dialog whose single OK button has an empty listener; save uses it for
     * validation errors.
     */
    public static void setDialog(Context context,int text) {
        new TimeBoxDialog(context).builder().setMsg(StringUtils.getString(text))
                .setPositiveButton(StringUtils.getString(R.string.ok),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }
}
