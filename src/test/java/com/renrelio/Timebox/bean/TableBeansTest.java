/*
 * Exercises xUtils DbManager on the app's database name and version. openDb drops the database
 * before each test; each test then saves beans, runs a query or a raw UPDATE like the ones the
 * screens run, and reads the rows back. The raw SQL names the tables diary and plannerMain and the
 * columns did and pid directly, so those names must match the beans' mapping.
 */
package com.renrelio.Timebox.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;

/** The diary and planner rows under the queries and renumbering SQL that the screens run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableBeansTest {

    private DbManager db;

    @Before
    public void openDb() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        db = x.getDb(new DbManager.DaoConfig().setDbName("dibot_db").setDbVersion(2));
        // Dropping first means no rows carry over from an earlier test that used the same database
        // name.
        db.dropDb();
    }

    @Test
    public void deletingADiaryEntryClosesTheGapInDid() throws Exception {
        for (int did = 1; did <= 3; did++) {
            DiaryBean bean = new DiaryBean();
            bean.setTitle("t" + did);
            bean.setDid(did);
            db.save(bean);
        }
        // The row is read back from the table, so the object deleted next is the stored one.
        DiaryBean second = db.selector(DiaryBean.class).where("did", "=", 2).findFirst();
        db.delete(second);
        // as the diary Model does after a delete
        db.executeUpdateDelete("update diary set  did  =  did - 1  where  did > " + second.getDid());
        List<DiaryBean> rows = db.selector(DiaryBean.class).orderBy("did").findAll();
        assertEquals("t1", rows.get(0).getTitle());
        assertEquals(2, rows.get(1).getDid());
        assertEquals("t3", rows.get(1).getTitle());
    }

    @Test
    public void plansAreFoundByTheirColumnsAndRenumberedAfterADelete() throws Exception {
        PlannerMainBean builtIn = new PlannerMainBean();
        builtIn.setDefault(true);
        builtIn.setIndex("0,1");
        db.save(builtIn);
        for (int pid = 1; pid <= 2; pid++) {
            PlannerMainBean plan = new PlannerMainBean();
            plan.setPid(pid);
            plan.setTitle("p" + pid);
            plan.setIsopen(pid == 2);
            db.save(plan);
        }
        // isDefault is matched with true and isopen with 1, and the test expects both forms to
        // find their row.
        assertEquals(1, db.selector(PlannerMainBean.class).where("isDefault", "=", true).findAll().size());
        assertEquals("p2", db.selector(PlannerMainBean.class).where("isopen", "=", 1).findFirst().getTitle());

        db.delete(db.selector(PlannerMainBean.class).where("pid", "=", 1).findFirst());
        // as the planner ViewModel does after a delete
        db.executeUpdateDelete("update plannerMain set " + " pid " + " = " + " pid - 1 " + " where  pid > " + 1);
        // Joined together, the SQL reads update plannerMain set pid = pid - 1 where pid > 1, so p2
        // moves from pid 2 to pid 1.
        assertEquals("p2", db.selector(PlannerMainBean.class).where("pid", "=", 1).findFirst().getTitle());
    }

    @Test
    public void aClonedItemWritesBackOverItsRow() throws Exception {
        PlannerItemBean item = new PlannerItemBean();
        item.setIndex(4);
        item.setTitle("lunch");
        db.save(item);
        PlannerItemBean stored = db.selector(PlannerItemBean.class).where("index", "=", 4).findFirst();
        // The clone is taken before the edit, so it still holds lunch for the same stored row.
        // Updating with it afterwards writes the old title back over that one row instead of
        // adding a second.
        PlannerItemBean before = stored.clone();
        stored.setTitle("edited");
        db.update(stored);
        db.update(before);
        // The true flag sorts in descending order. With a single row, only the count and the title
        // matter.
        List<PlannerItemBean> rows = db.selector(PlannerItemBean.class).orderBy("index", true).findAll();
        assertEquals(1, rows.size());
        assertEquals("lunch", rows.get(0).getTitle());
    }
}
