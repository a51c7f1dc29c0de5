/*
 * Runs the app inside Robolectric as a console-driven kiosk. run prepares settings, the MQTT
 * service binding, permissions and the clock, then launches the first activity and loops: a daemon
 * thread queues standard-input lines, an empty 50 ms poll calls step(50), and each line goes
 * through command, which acts on the current activity or the latest showing dialog and ends with
 * step(0). step advances the main looper to the real clock, creates services the app started or
 * bound, and hands the next requested activity to launch, which replaces current.
 */
package com.pelbemex.bottle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.hawk.Hawk;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start: does Android's part and no more. The app's own start (its Application) has already run; this sets the
 * clock, launches the launcher activity from the manifest, creates the services the app starts or binds, keeps the main looper going
 * and reads commands from standard input. Run by start.sh, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskExample {
    /**
     * Printed once at start and again for an empty or unknown command.
     */
    private static final String HELP = "commands: show | tap ID | long ID | type ID TEXT | scan TEXT | frame | png FILE"
            + " | board COMMAND | wait SECONDS | quit";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the activity on screen; launch replaces it, and show, view, scan, png and
     * camera act on it.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Number of bound service connections already handled, so step can tell which connections are
     * new.
     */
    private int boundSeen;

    @Test
    public void run() throws Exception {
        // Set before the launcher activity starts; -Dkiosk.baseurl and -Dkiosk.mqtturl override
        // the local defaults.
        Hawk.put("baseurl", System.getProperty("kiosk.baseurl", "http://127.0.0.1:8089/kky/"));
        Hawk.put("mqtturl", System.getProperty("kiosk.mqtturl", "tcp://127.0.0.1:1883"));
        // MqttService is created here once and its binder registered, so binding to it returns
        // this instance; step skips it so it is not created a second time.
        MqttService paho = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.onBind(new Intent(app, MqttService.class)));
        // an installed kiosk has its permissions granted
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // a kiosk's Android has its clock set: Robolectric's starts at the epoch
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // Runs work posted while the application started and picks up services it requested,
        // before any activity exists.
        step(0);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Reading System.in blocks, so a daemon thread feeds a queue; at end of input or on an
        // error it queues quit, which ends run.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println(HELP);
        while (true) {
            // When no command arrives within 50 ms, step(50) keeps Android time moving, so timers
            // and delayed posts fire close to real time.
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                step(50);
                continue;
            }
            // At most 3 parts, so the text for type and board keeps its spaces: "type name a b"
            // gives type, name and "a b".
            String[] words = line.trim().split("\\s+", 3);
            System.out.println("> " + line.trim());
            try {
                // Only quit returns false; any exception, such as one from a missing argument, is
                // printed and the loop goes on.
                if (!command(words)) {
                    return;
                }
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
        }
    }

    private boolean command(String[] w) throws Exception {
        switch (w[0]) {
            case "quit":
                return false;
            case "show":
                show();
                break;
            case "tap":
                view(w[1]).performClick();
                break;
            case "long":
                view(w[1]).performLongClick();
                break;
            case "type":
                ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "scan":
                // Each character becomes the virtual keyboard's key events, which go to the
                // activity, followed by Enter down and up; getEvents returns null for a character
                // that has no key, and the command then fails.
                for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(w[1].toCharArray())) {
                    current.get().dispatchKeyEvent(event);
                }
                current.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                current.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            case "frame":
                // the camera is a device: its shadow hands the app one preview frame (NV21, mid grey)
                android.hardware.Camera camera = camera();
                // NV21 holds width × height luma bytes plus half as many chroma bytes, so a 640 ×
                // 480 preview needs 460800.
                byte[] frame = new byte[camera.getParameters().getPreviewSize().width * camera.getParameters().getPreviewSize().height * 3 / 2];
                java.util.Arrays.fill(frame, (byte) 0x80);
                shadowOf(camera).invokePreviewCallback(frame);
                break;
            case "png":
                Dialog open = ShadowDialog.getLatestDialog();
                // Draws the showing dialog's window if there is one, otherwise the activity's;
                // max(..., 1) is there because a bitmap cannot have zero width or height, as
                // happens before layout.
                View root = (open != null && open.isShowing() ? open.getWindow() : current.get().getWindow()).getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(w[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + w[1]);
                break;
            case "board":
                // Appends the command and its argument as one line; the kiosk.boardinput property
                // chooses the file.
                try (FileWriter out = new FileWriter(System.getProperty("kiosk.boardinput", "/tmp/kiosk-board.in"), true)) {
                    out.write(w[1] + (w.length > 2 ? " " + w[2] : "") + "\n");
                }
                break;
            case "wait":
                // Steps in 50 ms slices until the wall-clock time has passed; fractions work, so
                // wait 0.5 lasts about half a second.
                for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(w[1]) * 1000); System.currentTimeMillis() < end; ) {
                    step(50);
                }
                break;
            default:
                System.out.println(HELP);
        }
        step(0);
        return true;
    }

    /** Lets the main looper run and Android's clock keep up with this machine's, then starts what the app asked Android to start. */
    private void step(long millis) throws Exception {
        if (millis > 0) {
            Thread.sleep(millis);
        }
        // Advances the main looper by the gap between this machine's clock and Robolectric's,
        // never by a negative amount; since run set the clock at start, this keeps the two in
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, java.time.Instant.now().toEpochMilli() - org.robolectric.shadows.ShadowSystem.currentTimeMillis())));
        // Robolectric records started and bound services in one list and creates none of them; the last ones of a
        // step came from bindService when as many connections were bound since the last step
        java.util.List<Intent> services = new java.util.ArrayList<>();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(service);
        }
        // Counts connections bound since the last step. For example, 3 queued intents with 1 new
        // connection mean the first 2 were started and the last one was bound.
        int newlyBound = shadowOf(app).getBoundServiceConnections().size() - boundSeen;
        boundSeen += newlyBound;
        for (int i = 0; i < services.size(); i++) {
            Intent service = services.get(i);
            // Skips intents without a component, and MqttService, which run has already set up.
            if (service.getComponent() == null || service.getComponent().getClassName().equals(MqttService.class.getName())) {
                continue;
            }
            Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // create() runs onCreate; the intent then goes to onBind or to onStartCommand with
            // flags 0 and start id 1.
            Service created = Robolectric.buildService(cls, service).create().get();
            if (i >= services.size() - newlyBound) {
                created.onBind(service);
            } else {
                created.onStartCommand(service, 0, 1);
            }
            System.out.println("[android] service " + cls.getSimpleName() + " created");
        }
        // Activities started through the application are checked first, then those started from
        // the current activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) {
            next = shadowOf(current.get()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            launch(next);
        }
        // A finishing activity that no launch replaced is paused, stopped and destroyed here.
        if (current != null && current.get().isFinishing()) {
            current.pause().stop().destroy();
        }
    }

    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = current;
        // setup() brings the new activity to resumed and visible first, so a finishing previous
        // one is torn down only after that.
        current = Robolectric.buildActivity(cls, intent).setup();
        if (previous != null && previous.get().isFinishing()) {
            previous.pause().stop().destroy();
        }
        System.out.println("[android] activity " + cls.getSimpleName() + " started");
    }

    /** The camera the shown fragment opened (the one field of type Camera). */
    private android.hardware.Camera camera() throws IllegalAccessException {
        // Takes the first field of type Camera declared on a visible fragment; fields inherited
        // from a superclass are not searched.
        for (Fragment fragment : ((FragmentActivity) current.get()).getSupportFragmentManager().getFragments()) {
            for (java.lang.reflect.Field field : fragment.getClass().getDeclaredFields()) {
                if (field.getType() == android.hardware.Camera.class && fragment.isVisible()) {
                    field.setAccessible(true);
                    return (android.hardware.Camera) field.get(fragment);
                }
            }
        }
        throw new IllegalStateException("no camera open on the screen");
    }

    private View view(String idName) {
        // getIdentifier returns 0 for an unknown name; the lookups then find nothing, which ends
        // in the exception below.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.get().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on the screen");
        }
        return view;
    }

    /**
     * Prints the activity, its visible fragments, every visible non-empty text in tree order, the
     * showing dialog's texts and the latest toast.
     */
    private void show() {
        Activity activity = current.get();
        StringBuilder out = new StringBuilder("activity: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    out.append("\nfragment: ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        out.append("\ntexts:");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\ndialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        out.append("\nlast toast: ").append(ShadowToast.getTextOfLatestToast());
        System.out.println(out);
    }

    private void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so its children are not listed
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without a positive id are listed as "-".
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
            out.append(" [").append(name).append(": ").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
