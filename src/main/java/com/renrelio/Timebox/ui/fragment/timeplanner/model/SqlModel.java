/*
 * Keeps the planner tables: plans (PlannerMainBean) that each hold a comma-separated list of item
 * indexes, and their timed items (PlannerItemBean). initDefault seeds three built-in plans from
 * parallel arrays of start times, end times and title resources. The editing methods work on a
 * working set of items whose type is NEWTYPE or MAINTYPE: updateSql sends that set to the device,
 * marks it GONETYPE and stores it under a plan that becomes the only open one, while
 * updateItemType discards the set instead. Plan state is shared through the database alone, and
 * item indexes are handed out as the first row of an index-ordered query plus one.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.TimeManage;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class SqlModel {
    /**
     * Entry i of the start, end and title arrays together make one default item, so each group of
     * three arrays must keep equal lengths: 12 rest, 13 child and 15 baby entries.
     */
    private static String[] restStartTime = {"07:00", "07:01", "07:20", "08:30", "09:30", "12:30", "13:00", "16:00", "17:00", "19:30", "20:00", "22:00"};
    private static String[] restEndTime = {"07:01", "07:20", "08:00", "09:00", "12:00", "13:00", "14:00", "16:30", "19:00", "20:00", "22:00", "22:30"};
    private static int[] restTitle = {R.string.planner_get_up, R.string.planner_wash, R.string.planner_breakfast, R.string.planner_avoid_movement, R.string.planner_reasonable_work, R.string.planner_lunch, R.string.planner_noon_break,
            R.string.planner_afternoon_tea, R.string.planner_fit_exercise, R.string.planner_dinner, R.string.planner_suitto_relax, R.string.planner_washes_sleep};

    private static String[] childStartTime = {"07:00", "07:30", "09:00", "10:30", "11:00", "12:00", "12:30", "13:00", "13:30", "15:00", "16:30", "18:30", "20:30"};
    private static String[] childEndtTime = {"07:01", "08:00", "10:30", "11:00", "12:00", "12:30", "13:00", "13:30", "15:00", "15:30", "18:00", "19:00", "21:00"};
    private static int[] childTitle = {R.string.planner_get_up, R.string.planner_breakfast, R.string.planner_outdoor_activities, R.string.planner_snack_time, R.string.planner_parent_child,
            R.string.planner_lunch, R.string.planner_noon_break, R.string.planner_reading_time, R.string.planner_playtime, R.string.planner_snack_time, R.string.planner_playtime,
            R.string.planner_dinner, R.string.planner_bedtime_activities};


    private static String[] babyStartTime = {"06:00", "06:30", "09:00", "09:30", "10:00", "10:20", "12:00", "12:30", "15:00", "15:30", "16:00", "18:00", "19:20", "19:40", "23:00"};
    private static String[] babyEndTime = {"06:20", "09:00", "09:20", "10:00", "10:10", "12:00", "12:20", "15:00", "15:20", "16:00", "18:00", "18:20", "19:40", "23:00", "23:20"};
    private static int[] babyTitle = {R.string.planner_milk, R.string.planner_sleep, R.string.planner_milk, R.string.planner_outdoor_activities, R.string.planner_calcium_powder_water, R.string.planner_sleep, R.string.planner_milk, R.string.planner_sleep,
            R.string.planner_milk, R.string.planner_sleep, R.string.planner_milk, R.string.planner_outdoor_activities, R.string.planner_sleep, R.string.planner_milk, R.string.planner_take_shower};


    public static void initDefault(Context context) {
        long start = System.currentTimeMillis();

        // Seeding runs only when the query for default plans returns null; once they are saved,
        // later calls do nothing.
        List list = CreateDBUtils.selector("dibot_db", 2, PlannerMainBean.class, "isDefault", true);
        if (list == null) {
            // initPic must run before the loops, which read picture i of each list, and clearPic
            // runs at the end.
            PicModel.initPic();
            StringBuilder restMainIndex = new StringBuilder();
            // The rest loop is bounded by the end-time array, while the child and baby loops use
            // their start-time arrays; both lengths are equal in each group.
            for (int i = 0; i < restEndTime.length; i++) {
                PlannerItemBean bean = new PlannerItemBean();
                bean.setStartTime(restStartTime[i]);
                bean.setEndTime(restEndTime[i]);
                bean.setTitle(context.getString(restTitle[i]));
                bean.setType(ViewModel.GONETYPE);
                bean.setRepeat(127);
                // The plan's index string holds loop positions, for example "0,1,...,11" for the
                // 12 rest items.
                if (i != (restEndTime.length - 1)) {
                    restMainIndex.append(i).append(",");
                } else {
                    restMainIndex.append(i);
                }
                // Each item is saved before the next query, so every new item gets the index of
                // the first row of the index-ordered query plus one, and the very first item gets
                // 0.
                List<Object> itemList = CreateDBUtils.selectorOrderBy("dibot_db", 2, PlannerItemBean.class, true, "1", "1", "index");
                if (itemList != null) {
                    bean.setIndex(((PlannerItemBean) itemList.get(0)).getIndex() + 1);
                } else {
                    bean.setIndex(0);
                }
                bean.setMusicSwitch(true);
                bean.setDefault(true);

                // The picture list must hold at least as many entries as the time arrays, or this
                // lookup fails.
                bean.setPicture((byte[]) PicModel.getRestList().get(i));

                CreateDBUtils.save("dibot_db", 2, bean);
            }

            // The two icons are stored as bytes on the plan, one for its shown state and one for
            // its hidden state.
            Bitmap restOpen = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_recommen_c3x);
            Bitmap restHied = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_recommen_h3x);

            PlannerMainBean restMain = new PlannerMainBean();
            restMain.setIndex(restMainIndex.toString());
            restMain.setDefault(true);
            restMain.setTitle(context.getString(R.string.planner_time_table));
            restMain.setShowOpenImg(BitMapUtils.Bitmap2Bytes(restOpen));
            restMain.setShowHideImg(BitMapUtils.Bitmap2Bytes(restHied));

            // The plan is saved after all its items, and its index string lists them by position.
            CreateDBUtils.save("dibot_db", 2, restMain);

            // Child items are stored after the 12 rest items
            StringBuilder childMainIndex = new StringBuilder();
            for (int i = 0; i < childStartTime.length; i++) {
                PlannerItemBean bean = new PlannerItemBean();
                bean.setStartTime(childStartTime[i]);
                bean.setEndTime(childEndtTime[i]);
                bean.setTitle(context.getString(childTitle[i]));
                bean.setType(ViewModel.GONETYPE);
                bean.setRepeat(127);
                if (i != (childStartTime.length - 1)) {
                    // Offsetting by 12 gives "12,13,...,24" for the 13 child items, which match
                    // stored indexes when the rest items took 0 to 11.
                    childMainIndex.append(i + 12).append(",");
                } else {
                    childMainIndex.append(i + 12);
                }
                List<Object> itemList = CreateDBUtils.selectorOrderBy("dibot_db", 2, PlannerItemBean.class, true, "1", "1", "index");
                if (itemList != null) {
                    bean.setIndex(((PlannerItemBean) itemList.get(0)).getIndex() + 1);
                } else {
                    bean.setIndex(0);
                }
                bean.setMusicSwitch(true);
                bean.setDefault(true);

                bean.setPicture((byte[]) PicModel.getChildList().get(i));
                CreateDBUtils.save("dibot_db", 2, bean);
            }

            Bitmap childOpen = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_chil6_c3x);
            Bitmap childHied = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_chil6_h3x);

            PlannerMainBean childMain = new PlannerMainBean();
            childMain.setIndex(childMainIndex.toString());
            childMain.setDefault(true);
            childMain.setTitle(context.getString(R.string.planner_childhood_time));
            childMain.setShowHideImg(BitMapUtils.Bitmap2Bytes(childHied));
            childMain.setShowOpenImg(BitMapUtils.Bitmap2Bytes(childOpen));
            CreateDBUtils.save("dibot_db", 2, childMain);

            // Baby items are stored after the 12 rest and 13 child items
            StringBuilder babyMainIndex = new StringBuilder();
            for (int i = 0; i < babyStartTime.length; i++) {
                PlannerItemBean bean = new PlannerItemBean();
                bean.setStartTime(babyStartTime[i]);
                bean.setEndTime(babyEndTime[i]);
                bean.setTitle(context.getString(babyTitle[i]));
                bean.setType(ViewModel.GONETYPE);
                bean.setRepeat(127);
                if (i != (babyStartTime.length - 1)) {
                    // Offsetting by 25 gives "25,...,39" for the 15 baby items, after 12 rest and
                    // 13 child items.
                    babyMainIndex.append(i + 12 + 13).append(",");
                } else {
                    babyMainIndex.append(i + 12 + 13);
                }
                List<Object> itemList = CreateDBUtils.selectorOrderBy("dibot_db", 2, PlannerItemBean.class, true, "1", "1", "index");
                if (itemList != null) {
                    bean.setIndex(((PlannerItemBean) itemList.get(0)).getIndex() + 1);
                } else {
                    bean.setIndex(0);
                }
                bean.setDefault(true);
                bean.setMusicSwitch(true);
                bean.setPicture((byte[]) PicModel.getBabyList().get(i));

                CreateDBUtils.save("dibot_db", 2, bean);
            }


            Bitmap babyOpen = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_baby6_c3x);
            Bitmap babyHied = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_baby6_h3x);

            PlannerMainBean babyMain = new PlannerMainBean();
            babyMain.setIndex(babyMainIndex.toString());
            babyMain.setDefault(true);
            babyMain.setTitle(context.getString(R.string.planner_baby_time));
            babyMain.setShowHideImg(BitMapUtils.Bitmap2Bytes(babyHied));
            babyMain.setShowOpenImg(BitMapUtils.Bitmap2Bytes(babyOpen));
            CreateDBUtils.save("dibot_db", 2, babyMain);

            // Frees the pictures loaded by initPic once all three plans are saved.
            PicModel.clearPic();

            LogUtil.e("耗时-------------》" + (System.currentTimeMillis() - start));
        }
    }

    public static void updateSql(PlannerMainBean updateBean, String title) {
        String index = "";
        // Every plan is closed first, so after a successful save only the plan that was saved or
        // created is open.
        List openMainList = CreateDBUtils.selector("dibot_db", 2, PlannerMainBean.class, "isopen", 1);
        if (openMainList != null && openMainList.size() > 0) {
            for (int k = 0; k < openMainList.size(); k++) {
                PlannerMainBean bean = (PlannerMainBean) openMainList.get(k);
                bean.setIsopen(false);
                CreateDBUtils.update("dibot_db", 2, bean);
            }
        }


        // The working set is every item whose type is NEWTYPE or MAINTYPE; when it is null or
        // empty nothing more happens and every plan stays closed.
        final List<Object> list = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "type", ViewModel.NEWTYPE, "type", ViewModel.MAINTYPE);
        if (list != null && list.size() > 0) {
            // The whole working set is sent to the device before any database change is made.
            setTimeManageInfo(list);

            if (updateBean != null) {
                updateBean.setIsopen(true);
                // A default plan keeps its own items; the working items are copied into a new plan
                // instead.
                if (updateBean.isDefault()) {
                    // Default plans are not modified; a copy is saved as a new plan
                    PlannerMainBean mainBean = new PlannerMainBean();
                    // The new plan's pid is the current plan count plus one, so with 3 plans saved
                    // it gets 4.
                    mainBean.setPid((int) CreateDBUtils.getCount("dibot_db", 2, PlannerMainBean.class, "1", "1") + 1);
                    for (int i = 0; i < list.size(); i++) {
                        PlannerItemBean bean = (PlannerItemBean) list.get(i);
                        bean.setType(ViewModel.GONETYPE);
                        CreateDBUtils.update("dibot_db", 2, bean);

                        PlannerItemBean newBean = new PlannerItemBean();
                        newBean.setRepeat(bean.getRepeat());
                        newBean.setType(ViewModel.GONETYPE);
                        newBean.setStartTime(bean.getStartTime());
                        newBean.setEndTime(bean.getEndTime());
                        newBean.setPicture(bean.getPicture());

                        // Each copy is saved before the next query, so copies take consecutive
                        // indexes; the plan lists the copies' indexes, not the originals'.
                        List<Object> itemList = CreateDBUtils.selectorOrderBy("dibot_db", 2, PlannerItemBean.class, true, "1", "1", "index");
                        if (itemList != null) {
                            newBean.setIndex(((PlannerItemBean) itemList.get(0)).getIndex() + 1);
                        }
                        newBean.setMusicSwitch(bean.isMusicSwitch());
                        newBean.setShow(bean.getShow());
                        newBean.setTitle(bean.getTitle());
                        CreateDBUtils.save("dibot_db", 2, newBean);

                        // Indexes are joined with commas and none after the last, so copies with
                        // indexes 40, 41 and 42 give "40,41,42".
                        if (i != (list.size() - 1)) {
                            index = index + newBean.getIndex() + ",";
                        } else {
                            index = index + newBean.getIndex();
                        }
                    }

                    Bitmap newOpen = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_pl_c3x);
                    Bitmap newHied = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_pl_h3x);


                    mainBean.setIndex(index);
                    mainBean.setIsopen(true);
                    mainBean.setTitle(title);
                    mainBean.setShowHideImg(BitMapUtils.Bitmap2Bytes(newHied));
                    mainBean.setShowOpenImg(BitMapUtils.Bitmap2Bytes(newOpen));
                    CreateDBUtils.save("dibot_db", 2, mainBean);
                } else {
                    // For a user plan the items stay in place; only their type changes and the
                    // plan's index string and title are replaced.
                    updateBean.setIsopen(true);
                    for (int i = 0; i < list.size(); i++) {
                        PlannerItemBean bean = (PlannerItemBean) list.get(i);
                        bean.setType(ViewModel.GONETYPE);
                        if (i != (list.size() - 1)) {
                            index = index + bean.getIndex() + ",";
                        } else {
                            index = index + bean.getIndex();
                        }
                        CreateDBUtils.update("dibot_db", 2, bean);
                    }
                    updateBean.setIsopen(true);
                    updateBean.setIndex(index);
                    updateBean.setTitle(title);
                    CreateDBUtils.update("dibot_db", 2, updateBean);
                }
            } else {
                // With no plan given, a new plan is built directly over the working items, with
                // pid set to the plan count plus one.
                PlannerMainBean mainBean = new PlannerMainBean();
                mainBean.setPid((int) CreateDBUtils.getCount("dibot_db", 2, PlannerMainBean.class, "1", "1") + 1);
                for (int i = 0; i < list.size(); i++) {
                    PlannerItemBean bean = (PlannerItemBean) list.get(i);
                    if (i != (list.size() - 1)) {
                        index = index + bean.getIndex() + ",";
                    } else {
                        index = index + bean.getIndex();
                    }
                    bean.setType(ViewModel.GONETYPE);
                    CreateDBUtils.update("dibot_db", 2, bean);
                }

                Bitmap newOpen = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_pl_c3x);
                Bitmap newHied = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.icon_planner_pl_h3x);


                mainBean.setIndex(index);
                mainBean.setIsopen(true);
                mainBean.setTitle(title);
                mainBean.setShowHideImg(BitMapUtils.Bitmap2Bytes(newHied));
                mainBean.setShowOpenImg(BitMapUtils.Bitmap2Bytes(newOpen));
                CreateDBUtils.save("dibot_db", 2, mainBean);
                LogUtil.e("添加时间管理");
            }

        }


    }

    /**
     * Sends one command per item, reusing a single TimeManage object that each pass overwrites.
     */
    public static void setTimeManageInfo(List list) {
        TimeManage manage = new TimeManage();

        for (int i = 0; i < list.size(); i++) {
            PlannerItemBean bean = (PlannerItemBean) list.get(i);
            // Every command carries the total item count and the item's position, so with 3 items
            // ids run 0, 1 and 2 with tol 3.
            manage.tol = list.size();
            manage.id = i;
            // Times must be "H:M" text; "07:20" gives hour 7 and minute 20, and text without a
            // colon or digits makes parsing throw.
            manage.start_hour = Integer.parseInt(bean.getStartTime().split(":")[0]);
            manage.start_min = Integer.parseInt(bean.getStartTime().split(":")[1]);
            manage.end_hour = Integer.parseInt(bean.getEndTime().split(":")[0]);
            manage.end_min = Integer.parseInt(bean.getEndTime().split(":")[1]);
            manage.tol_time = 0;
            manage.voice_on_off = bean.isMusicSwitch();
            manage.disp_mode = bean.getShow();
            manage.cyc_mode = bean.getRepeat();
            manage.pic_data = bean.getPicture();

            LogUtil.e("start-------->" + manage.start_hour);
            LogUtil.e("start-------->" + manage.start_min);
            LogUtil.e("end-------->" + manage.end_hour);
            LogUtil.e("end-------->" + manage.end_min);
            LogUtil.e("disp_mode-------->" + manage.disp_mode);
            LogUtil.e("cyc_mode-------->" + manage.cyc_mode);
            // The picture bytes must not be null, since their length is logged here before
            // sending.
            LogUtil.e("数组大小---------》" + manage.pic_data.length);
            SPPService.getInstance().write(CmdManager.setTimeManageInfo(manage));
        }
    }

    /**
     * Discards the working set: NEWTYPE items are deleted, and MAINTYPE items are returned to
     * GONETYPE unchanged.
     */
    public static void updateItemType() {
        List<Object> list = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "type", ViewModel.NEWTYPE, "type", ViewModel.MAINTYPE);
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            PlannerItemBean bean = (PlannerItemBean) list.get(i);
            if (bean.getType() == ViewModel.NEWTYPE) {
                CreateDBUtils.delete("dibot_db", 2, bean);
            } else if (bean.getType() == ViewModel.MAINTYPE) {
                bean.setType(ViewModel.GONETYPE);
                CreateDBUtils.update("dibot_db", 2, bean);
            }
        }
    }

    /**
     * With isUpdate the bean is written back as it is, keeping its index; otherwise it is saved as
     * a new row.
     */
    public static void updateOrNewPlannerItem(PlannerItemBean updateBean, boolean isUpdate) {
        List<Object> list = CreateDBUtils.selectorOrderBy("dibot_db", 2, PlannerItemBean.class, true, "1", "1", "index");
        if (isUpdate) {
            CreateDBUtils.update("dibot_db", 2, updateBean);
        } else {
            if (list != null) {
                // A new item takes the first row of the index-ordered query plus one, or 0 when no
                // items exist.
                updateBean.setIndex(((PlannerItemBean) list.get(0)).getIndex() + 1);
            } else {
                updateBean.setIndex(0);//第一次添加
            }

            CreateDBUtils.save("dibot_db", 2, updateBean);
        }

    }


    /**
     * Closes every open plan without opening another, the same step that starts updateSql.
     */
    public static void updateOpen() {
        List openMainList = CreateDBUtils.selector("dibot_db", 2, PlannerMainBean.class, "isopen", 1);
        if (openMainList != null && openMainList.size() > 0) {
            for (int k = 0; k < openMainList.size(); k++) {
                PlannerMainBean bean = (PlannerMainBean) openMainList.get(k);
                bean.setIsopen(false);
                CreateDBUtils.update("dibot_db", 2, bean);
            }
        }
    }

}
