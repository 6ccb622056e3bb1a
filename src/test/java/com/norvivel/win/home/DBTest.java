/*
 * Checks DB's user rows using Robolectric's application context. The test inserts two rows, then
 * updates coin and impression by mob, once for a mob that has no row. Reading back shows that
 * get_scratch returns the latest insert first and that each update changes only its own row.
 */
package com.norvivel.win.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBTest {
    @Test
    public void rowsComeNewestFirstAndUpdatesChangeOnlyTheirMob() {
        DB db = new DB(RuntimeEnvironment.getApplication());
        assertTrue(db.get_scratch().isEmpty());
        db.insert_scratch("Guest User", "11", "India", "+91", 0, 0);
        db.insert_scratch("Other", "22", "India", "+91", 5, 1);
        db.insert_coin("11", 40);
        db.insert_impression("11", 3);
        // No row has the mob "mob", so this update must leave both rows unchanged.
        db.insert_coin("mob", 99);

        List<DbColumname> rows = db.get_scratch();
        // Index 0 holds the second insert, because rows come back newest first.
        assertEquals("22", rows.get(0).getMob());
        assertEquals(5, rows.get(0).getCoin());
        assertEquals(1, rows.get(0).getImpression());
        assertEquals("Guest User", rows.get(1).getName());
        assertEquals(40, rows.get(1).getCoin());
        assertEquals(3, rows.get(1).getImpression());
    }
}
