// Stands in for libGDX's Timer (com.badlogic.gdx.utils.Timer) under its obfuscated name.
package p3;

import java.util.ArrayList;

public class c0_2 {
    private static final c0_2 INSTANCE = new c0_2();
    private final ArrayList<a_2> tasks = new ArrayList<>();

    /** Timer.Task: its run() is called once its delay has passed. */
    public abstract static class a_2 implements Runnable {
        float remaining;
    }

    /** instance */
    public static c0_2 c() {
        return INSTANCE;
    }

    /** schedule: runs the task once, after delaySeconds of frames */
    public static a_2 d(a_2 task, float delaySeconds) {
        task.remaining = delaySeconds;
        synchronized (INSTANCE.tasks) {
            // Rescheduling a pending task restarts its delay; libGDX throws
            // IllegalArgumentException.
            INSTANCE.tasks.remove(task);
            INSTANCE.tasks.add(task);
        }
        return task;
    }

    /** clear: drops every scheduled task */
    public void a() {
        synchronized (tasks) {
            tasks.clear();
        }
    }

    /** Called by the backend each frame: runs the tasks whose delay has passed. */
    public void update(float delta) {
        ArrayList<a_2> due = new ArrayList<>();
        synchronized (tasks) {
            for (a_2 task : new ArrayList<>(tasks)) {
                // Delays shrink only by update's delta, not by a clock.
                task.remaining -= delta;
                if (task.remaining <= 0) {
                    tasks.remove(task);
                    due.add(task);
                }
            }
        }
        for (a_2 task : due) task.run();
    }
}
