/*
 * Reads every field of R's nested classes by reflection and requires each to be an id with top
 * byte 0x7f, unique within its class. Each class must use a single type byte (bits 16 to 23) that
 * no other class uses, and exactly eight classes must be found.
 */
package com.lorbelix.geography103429;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsLieInAppPackageWithOneTypeByteEachAndNoRepeats() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            Set<Integer> typeBytes = new HashSet<>();
            Field[] fields = type.getDeclaredFields();
            assertTrue(type.getSimpleName() + " holds no id", fields.length > 0);
            for (Field field : fields) {
                // getInt(null) reads a static field, so a non-static or non-int field makes the
                // test throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " outside the app package", 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // For example, 0x7f040012 gives the type byte 0x04.
                typeBytes.add((id >>> 16) & 0xff);
            }
            assertEquals(type.getSimpleName() + " mixes type bytes", 1, typeBytes.size());
            // put returns the class that already owned this type byte, or null if none did.
            String other = typeOwners.put(typeBytes.iterator().next(), type.getSimpleName());
            assertNull(type.getSimpleName() + " shares its type byte", other);
        }
        assertEquals(8, typeOwners.size());
    }
}
