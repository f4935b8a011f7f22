/*
 * Records the test's expectations of e. After a first b call returns true, later b calls return
 * false and a calls throw IllegalStateException. A null exception given to b throws
 * NullPointerException. Once a has set a result, b returns false.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TaskCompletionTest {

    @Test
    public void completesOnce() {
        e<String> task = new e<>();
        assertTrue(task.b(new Exception("first")));
        assertFalse(task.b("late"));
        assertFalse(task.b(new Exception("late")));
        assertEquals("Task is already complete", assertThrows(IllegalStateException.class, () -> task.a("again")).getMessage());
        assertThrows(IllegalStateException.class, () -> task.a(new Exception("again")));

        e<String> other = new e<>();
        assertEquals("Exception must not be null", assertThrows(NullPointerException.class, () -> other.b((Exception) null)).getMessage());
        other.a("result");
        assertFalse(other.b("late"));
    }
}
