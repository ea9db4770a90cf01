package com.ralrenia.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.ui.page.main.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.*;
import java.util.stream.Collectors;

import navigation.ActivityNavigator;
import server.AppServer;

/** Base of the app tests: one server stand-in per JVM, the app, screen helpers. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class in the JVM and its recorded requests
     * accumulate.
     */
    protected static AppServer server;
    protected static String origin;
    /** Activity intents the app started. */
    protected final List<Intent> started = new ArrayList<>();
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs per class; this guard starts the server only once.
        if (server == null) {
            server = new AppServer();
            origin = server.start();
            server.installTrust();
        }
    }

    /** Launches the app against the stand-in and waits for homeShown(). */
    protected void startApp() {
        launch(origin);
        waitFor(this::homeShown);
    }

    /** Sets SP "origin_list", starts the launcher intent's activity. */
    protected void launch(String origins) {
        Application app = RuntimeEnvironment.getApplication();
        // Written before the launcher activity is created, so the start flow can read it.
        SPUtils.getInstance().put("origin_list", origins);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** startApp() with the server's account saved, as after an earlier login (forgotten after the test). */
    protected void startSignedIn() {
        // Saved before the start, so the app finds the account when it launches.
        ChannelConfig.saveAccount(server.account(), server.password());
        startApp();
    }

    protected boolean homeShown() {
        View tabs = find(R.id.homeTabs);
        // More than one tab means the home categories have loaded.
        return current() instanceof MainActivity && tabs != null && ((SlidingTabLayout) tabs).getTabCount() > 1;
    }

    /** Idles the main looper, starts the activities asked for, closes finished ones. */
    protected void step() {
        // Runs posted main-thread work first, so activity starts it triggers are visible below.
        shadowOf(Looper.getMainLooper()).idle();
        // Every started intent is recorded; only those with an explicit component are built as
        // activities.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next);
            if (next.getComponent() != null) {
                if (current() != null) {
                    // The current activity is paused and stopped before the new one goes on top,
                    // as on a device.
                    stack.peek().pause().stop();
                }
                open(next);
            }
        }
        ActivityController<?> top = stack.peek();
        // A finishing top is paused and stopped before it is destroyed.
        if (top != null && top.get().isFinishing()) {
            top.pause().stop();
        }
        // destroy() returns its controller, never null, so each finishing activity is destroyed
        // and also removed.
        stack.removeIf(c -> c.get().isFinishing() && c.destroy() != null);
        // When the top changed, the activity now on top is restarted and resumed.
        if (top != stack.peek() && current() != null) {
            stack.peek().restart().resume();
        }
        // Runs work posted by the lifecycle calls above.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open(Intent intent) {
        // The intent must name a component; one without it fails here.
        Class<?> activityClass = ReflectionHelpers.loadClass(getClass().getClassLoader(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is visible at once.
        stack.push(Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent).setup());
    }

    /** Steps (20 ms real sleeps between) until the condition holds; fails after 20 s. */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is in real time, since replies come from other threads.
        long end = System.currentTimeMillis() + 20_000;
        // Steps once before the first check, and again after each failed check.
        for (step(); !condition.getAsBoolean(); step()) {
            assertTrue("timed out; screen shows " + texts(), System.currentTimeMillis() < end);
            // A 20 ms real pause gives network threads time to deliver replies.
            LockSupport.parkNanos(20_000_000);
        }
    }

    protected Activity current() {
        // The top of the stack is the current activity; null when nothing is open.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Shown views: the top activity's, then the showing dialogs'. */
    protected List<View> views() {
        List<View> out = new ArrayList<>();
        if (current() != null) {
            collect(current().getWindow().getDecorView(), out);
        }
        // Dialog views come after the activity's, so find(), which keeps the last match, prefers a
        // dialog over the screen below it.
        ShadowDialog.getShownDialogs().forEach(d -> collect(d.getWindow().getDecorView(), out));
        return out;
    }

    private static void collect(View v, List<View> out) {
        // isShown() skips hidden subtrees; out.add always returns true, so it only chains the
        // recursion.
        if (v.isShown() && out.add(v) && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The last shown view that matches, or null. */
    protected View find(Predicate<View> match) {
        // Keeps the last match, which favors views in dialogs and later in the tree.
        return views().stream().filter(match).reduce((a, b) -> b).orElse(null);
    }

    protected View find(int id) {
        return find(v -> v.getId() == id);
    }

    protected View text(String text) {
        // contentEquals compares characters, so styled text matches as well.
        return find(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The non-empty texts shown. */
    protected List<String> texts() {
        return views().stream().filter(v -> v instanceof TextView && ((TextView) v).length() > 0)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    /** Clicks after the 500 ms fast-click window. */
    protected void tap(View view) {
        // Advancing the looper clock by 600 ms moves past the 500 ms fast-click window before
        // clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        step();
    }

    /** Waits for the text, then returns the nearest clickable view holding it (a list row, a button). */
    protected View clickableRow(String text) {
        waitFor(() -> text(text) != null);
        View row = text(text);
        // Climbs to the nearest clickable ancestor; fails when there is none.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Waits for the text, then returns the view with the id in the same row. */
    protected View viewInRow(String text, int id) {
        waitFor(() -> text(text) != null);
        View row = text(text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The latest toast's text, also for toasts with their own view (ToastUtils). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtils toasts hold their text in a view with the platform message id.
        View own = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return own != null ? ((TextView) own).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The requests to the path since the JVM started, each as "path?query body". */
    protected static List<String> serverCalls(String path) {
        // Matches the exact encoded path, so a query string does not prevent a match.
        return server.requests().stream().filter(r -> r.getRequestUrl().encodedPath().equals(path))
                .map(r -> r.getPath() + " " + r.getBody().clone().readUtf8()).collect(Collectors.toList());
    }

    @After
    public void closeActivities() {
        if (current() != null) {
            // Only the top activity is resumed, so only it is paused and stopped before everything
            // is destroyed.
            stack.peek().pause().stop();
        }
        stack.forEach(ActivityController::destroy);
    }

    /** SPUtils and ActivityNavigator keep state across tests: forget the account and the last click. */
    @After
    public void forgetAccountAndClicks() {
        // Empty strings stand for no saved account.
        ChannelConfig.saveAccount("", "");
        // -1 ensures the next test's first click is not taken as a repeat of this test's last
        // click.
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClick", -1L);
    }
}
