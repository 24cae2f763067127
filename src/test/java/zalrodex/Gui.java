package zalrodex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: work on the event thread, waiting for windows and conditions, finding and
 * pressing buttons, the main window built as the program builds it, and a helper thread that
 * answers the message boxes and works the other modal dialogs.
 */
final class Gui {

    private Gui() {
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs the job on the event thread, as a click would, and throws what it throws. */
    static void onEdt(Job job) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            job.run();
            return;
        }
        AtomicReference<Throwable> failed = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                job.run();
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        if (failed.get() instanceof Error) {
            throw (Error) failed.get();
        }
        if (failed.get() != null) {
            throw (Exception) failed.get();
        }
    }

    /** The value worked out on the event thread. */
    static <T> T get(Callable<T> value) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        onEdt(() -> result.set(value.call()));
        return result.get();
    }

    /** Waits up to twenty seconds for the condition, checked on the event thread. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        Exception last = null;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            try {
                if (get(condition)) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
        }
        throw new AssertionError("waited in vain for " + what, last);
    }

    /**
     * On the event thread: whether every showing modal dialog has its modal loop running, so that
     * it may be closed. A modal dialog shown from another thread is visible a moment before that
     * thread enters the dialog's loop; closed in that moment, the dialog is gone but the thread
     * still enters the loop and never comes back. Each running loop stands on the event thread's
     * stack as an event pump started from java.awt.WaitDispatchSupport.
     */
    static boolean settled() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int loops = 0;
        for (int i = 0; i + 1 < stack.length; i++) {
            if (stack[i].getClassName().equals("java.awt.EventDispatchThread")
                    && stack[i].getMethodName().equals("pumpEventsForFilter")
                    && stack[i + 1].getClassName().startsWith("java.awt.WaitDispatchSupport")) {
                loops++;
            }
        }
        int modal = 0;
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) {
                modal++;
            }
        }
        return loops >= modal;
    }

    /** The first showing window of the type, once it can be worked; waited for up to twenty seconds. */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        await("a showing " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && settled()) {
                    found.set(type.cast(w));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** The first component under c (c included) of the type that passes the test, or null. */
    static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && test.test(type.cast(c))) {
            return type.cast(c);
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends Component> T find(Component c, Class<T> type) {
        return find(c, type, any -> true);
    }

    /** The first button under c with exactly the given text, or null. */
    static AbstractButton button(Component c, String text) {
        return find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Clicks the button with the given text in the first showing window of the type, once it shows. */
    static void press(Class<? extends Window> type, String text) throws Exception {
        Window window = showing(type);
        AbstractButton target = get(() -> button(window, text));
        assertNotNull(text, target);
        SwingUtilities.invokeLater(target::doClick);
    }

    /** Clicks the button with the given text under c, on the event thread. */
    static void press(Component c, String text) throws Exception {
        onEdt(() -> {
            AbstractButton target = button(c, text);
            assertNotNull(text, target);
            target.doClick();
        });
    }

    /** Points the preferences at a new file of the test's own, so that the user's stay as they are. */
    static File ownPreferences(String name) throws IOException {
        File file = File.createTempFile(name, ".prefs");
        file.deleteOnExit();
        PrefsStore.prefsFile = file;
        return file;
    }

    /**
     * A new main window, built on the event thread as the program builds it; the copy is
     * unregistered, so it shows the registration nag first, which is passed with its own Continue.
     */
    static MainWindow mainWindow() throws Exception {
        AtomicReference<MainWindow> made = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                made.set(new MainWindow());
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        press(RegisterNagDialog.class, "Continue");
        await("the main window", () -> made.get() != null || failed.get() != null);
        if (failed.get() != null) {
            throw new AssertionError("the main window failed", failed.get());
        }
        assertFalse("an unregistered copy", made.get().isRegistered());
        return made.get();
    }

    /**
     * Disposes every window, so that none is left to the next test class, then stops the answers;
     * fails if one of their steps failed.
     */
    static void closeAll(Answers answers) throws Exception {
        try {
            onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
        } finally {
            answers.stop();
        }
    }

    /** Whether one of the items (spells, feats, powers, skills, weapons, armor, gear) has the name. */
    static boolean named(Vector items, String name) {
        for (Object item : items) {
            String text = item instanceof Spell ? ((Spell) item).getTitle()
                : item instanceof Feat ? ((Feat) item).name
                : item instanceof Power ? ((Power) item).getName()
                : item instanceof Skill ? ((Skill) item).name
                : item instanceof Weapon ? ((Weapon) item).getSortKey()
                : item instanceof Armor ? ((Armor) item).getName()
                : ((InventoryItem) item).getName();
            if (name.equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A helper thread that answers the modal dialogs as they show, all but the registration nag
     * (which mainWindow passes): each message box's message is kept in messages, the box gets the
     * input and the answer (a null answer closes it unanswered) and is closed; any other modal
     * dialog gets the next of the steps queued in dialogs, once.
     */
    static final class Answers {
        final List<String> messages = Collections.synchronizedList(new ArrayList<>());
        /** The steps for the next modal dialogs that are not message boxes, in the order they open. */
        final Queue<Consumer<Window>> dialogs = new ConcurrentLinkedQueue<>();
        volatile Object answer;
        volatile String input;
        private final Object usualAnswer;
        private final Set<Window> handled = Collections.newSetFromMap(new WeakHashMap<>());
        private final Thread thread = new Thread(this::answerAll, "answers");
        private volatile boolean running = true;
        private volatile Throwable failure;

        /** Starts answering, with the given answer until another is set. */
        Answers(Object usualAnswer) {
            this.usualAnswer = usualAnswer;
            answer = usualAnswer;
            thread.setDaemon(true);
            thread.start();
        }

        /** Forgets the messages, steps and input, and goes back to the usual answer. */
        void reset() {
            messages.clear();
            dialogs.clear();
            input = null;
            answer = usualAnswer;
        }

        /** Stops answering, and fails if a step failed. */
        void stop() throws Exception {
            running = false;
            thread.join();
            if (failure != null) {
                throw new AssertionError("a dialog step failed", failure);
            }
        }

        private void answerAll() {
            while (running) {
                try {
                    onEdt(() -> {
                        if (settled()) {
                            for (Window w : Window.getWindows()) {
                                answer(w);
                            }
                        }
                    });
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                } catch (Throwable e) {
                    failure = e;
                    e.printStackTrace();
                }
            }
        }

        private void answer(Window w) {
            if (!(w instanceof Dialog) || !((Dialog) w).isModal() || !w.isShowing() || w instanceof RegisterNagDialog) {
                return;
            }
            JOptionPane pane = find(w, JOptionPane.class);
            if (pane != null) {
                messages.add(String.valueOf(pane.getMessage()));
                if (input != null) {
                    pane.setInputValue(input);
                }
                if (answer != null) {
                    pane.setValue(answer);
                }
                w.dispose();
            } else if (!handled.contains(w) && !dialogs.isEmpty()) {
                handled.add(w);
                try {
                    dialogs.poll().accept(w);
                } catch (RuntimeException | Error e) {
                    // The dialog is closed so that the test goes on to fail on what the step left undone.
                    failure = e;
                    e.printStackTrace();
                    w.dispose();
                }
            }
        }
    }
}
