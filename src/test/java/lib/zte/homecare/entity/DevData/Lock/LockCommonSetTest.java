/*
 * Checks that lock data objects write their nested parts through toJsonString: a LockCommonSet
 * writes its key list as a passwords array, and a LockExperienceData writes its family member keys
 * as an object holding a lockList array. Each test builds one LockKey, wraps it in its container
 * and reads the JSON back with org.json.
 */
package lib.zte.homecare.entity.DevData.Lock;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockCommonSetTest {

    @Test
    public void theLockKeysAreWrittenAsAJsonArray() throws Exception {
        LockKey key = new LockKey();
        key.setIndex(3);
        key.setName("front door");
        ArrayList<LockKey> keys = new ArrayList<>();
        keys.add(key);
        LockCommonSet set = new LockCommonSet();
        set.setPasswords(keys);

        // Only the first array element is read; index and name are the two fields set on the key
        // above.
        JSONObject written = new JSONObject(set.toJsonString()).getJSONArray("passwords").getJSONObject(0);
        assertEquals(3, written.getInt("index"));
        assertEquals("front door", written.getString("name"));
    }

    @Test
    public void theExperienceDataWritesEachPartsFields() throws Exception {
        LockKey key = new LockKey();
        key.setName("guest");
        ArrayList<LockKey> keys = new ArrayList<>();
        keys.add(key);
        LockFamilyMemberKeys memberKeys = new LockFamilyMemberKeys();
        memberKeys.setLockList(keys);
        LockExperienceData data = new LockExperienceData();
        data.setFamilyMemberKeys(memberKeys);

        // The member keys are written under familyMemberKeys, and their list under lockList.
        JSONObject written = new JSONObject(data.toJsonString()).getJSONObject("familyMemberKeys");
        assertEquals("guest", written.getJSONArray("lockList").getJSONObject(0).getString("name"));
    }
}
