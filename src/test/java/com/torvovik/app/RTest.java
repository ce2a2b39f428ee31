/*
 * Checks by reflection that every field in R's nested classes holds an id with top byte 0x7f, one
 * type byte per nested class, and no id repeated.
 */
package com.torvovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepPackageTypeAndAreUnique() throws Exception {
        Map<Integer, Class<?>> typeOwner = new HashMap<>();
        Map<Class<?>, Integer> typeByte = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) reads the value of a static int field.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 hold the type byte, so 0x7f020001 gives 2.
                int typeId = id >> 16 & 0xff;
                // Both maps keep the first pairing seen, so each nested class and its type byte
                // must match one-to-one.
                assertEquals(name, type, typeOwner.computeIfAbsent(typeId, t -> type));
                assertEquals(name, typeId, (int) typeByte.computeIfAbsent(type, t -> typeId));
                assertTrue(name + " repeats", seen.add(id));
            }
        }
    }
}
