/*
 * Seeds the built-in plans into the xUtils database and reads them back to check their count and
 * their pictures. The application is LinkTestApplication, and the database is opened by name and
 * version, so the test sees exactly what initDefault wrote.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.bluetooth.LinkTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;

/** The three built-in plans are seeded with one device picture per item. */
@RunWith(NativeOnceRunner.class)
@Config(application = LinkTestApplication.class)
public class BuiltInPlansTest {

    @Test
    public void everyBuiltInItemGetsAnElevenByElevenPicture() throws Exception {
        // xUtils must be initialised with the application before getDb or initDefault can use it.
        x.Ext.init(RuntimeEnvironment.getApplication());
        SqlModel.initDefault(RuntimeEnvironment.getApplication());

        // The name and version must match the ones the seed writes to, or a different, empty
        // database would be read.
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("dibot_db").setDbVersion(2));
        assertEquals(3, db.selector(PlannerMainBean.class).findAll().size());
        // Items are sorted by their index column, so get(0) and get(1) are the two lowest indexes.
        List<PlannerItemBean> items = db.selector(PlannerItemBean.class).orderBy("index").findAll();
        // 40 items in all across the three plans, 12, 13 and 15 per plan.
        assertEquals(12 + 13 + 15, items.size());
        for (PlannerItemBean item : items) {
            assertEquals(11 * 11 * 3, item.getPicture().length);
        }
        // neighbours in a plan differ
        assertEquals(false, java.util.Arrays.equals(items.get(0).getPicture(), items.get(1).getPicture()));
        // After seeding, PicModel.getRestList must return null.
        assertNull(PicModel.getRestList());
    }
}
