package com.velnovex.geshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.huoyubai.pdfzj.wxapi.WXEntryActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.database.WorkDao;
import com.velnovex.geshi.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/** What the tests share: a fresh start, storage access, a signed-in user, toasts, waiting for a job, the stored works, views. */
public final class TestSupport {
    private TestSupport() {}

    /** The file types of the stored works. */
    public static final int VIDEO = 0, AUDIO = 1, PICTURE = 2;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new install: no database rows, no stored user, no free use spent. utilcode keeps the first test's Application
     * and its SPUtils stores across tests, so it is pointed at this test's one and the stores are emptied.
     */
    public static void reset() {
        Utils.init(app());
        resetDatabase();
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("sp_name_login").clear(true);
    }

    /** Drops the database singleton of an earlier test, whose application and files are gone. */
    public static void resetDatabase() {
        try {
            Field f = AppDatabase.class.getDeclaredField("instance");
            f.setAccessible(true);
            AppDatabase old = (AppDatabase) f.get(null);
            if (old != null) old.close();
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Grants the storage access the tools ask for (and any other permissions given): the runtime grants and the
     * all-files access, which Environment.isExternalStorageManager() reads off the first external folder, given here.
     * The works folder is there.
     */
    public static void grantStorage(String... more) {
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE");
        shadowOf(app()).grantPermissions(more);
        ShadowEnvironment.addExternalDir("external");
        new File(Constant.DEST_FILE_DIR).mkdirs();
    }

    /** Takes the storage access back (runtime grants and the all-files access). */
    public static void denyStorage() {
        shadowOf(app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE");
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** A signed-in user of this VIP level; at 0 the one free use of a tool is all there is. */
    public static void signIn(int vipLevel) {
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "u");
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", vipLevel);
    }

    /** Plays WeChat's part: hands WXEntryActivity a sign-in answer with this code, as the SDK writes it, and waits. */
    public static void weChatSignIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(app(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"));
        waitFor(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get()::isFinishing);
    }

    /** The Me page in a host activity, as the main screen's bottom tab shows it. */
    public static MeFragment showMePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        idle();
        return me;
    }

    /** Starts the screen the intent names, as the system would; fails if nothing, or another screen, was opened. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull("nothing was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text, once the main looper has run; utilcode's ToastUtils shows it in a view of its own. */
    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for a toast and returns its text, then forgets it, so that the next call waits for a new one. */
    public static String nextToast() {
        String text = waitFor(TestSupport::toast);
        ShadowToast.reset();
        return text;
    }

    /** Does the action (a click) and returns the text of the toast it leads to, not of one posted before it. */
    public static String toastAfter(Runnable action) {
        idle();
        ShadowToast.reset();
        action.run();
        return nextToast();
    }

    /**
     * Runs the main looper, delayed posts and frames included, while the job's threads work, until the value is
     * there (neither null nor false), and returns it; fails after 60 s.
     */
    public static <T> T waitFor(Supplier<T> value) {
        long end = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.nanoTime() > end) throw new AssertionError("timed out; latest toast: " + toast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stored works of one type (VIDEO, AUDIO, PICTURE), newest first. */
    public static List<Work> works(int type) {
        WorkDao dao = AppDatabase.getInstance(app()).workDao();
        return type == VIDEO ? dao.getWorkVideoList() : type == AUDIO ? dao.getWorkAudioList() : dao.getWorkPicList();
    }

    /** Waits for the job to store its work of this type and returns it. */
    public static Work awaitWork(int type) {
        return waitFor(() -> works(type).isEmpty() ? null : works(type).get(0));
    }

    /** Lays the list out on a phone-sized area (the test window has no frames) and returns it. */
    public static <L extends RecyclerView> L layout(L list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row view at the position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the class (with the text, if given) in the tree, the newest window or dialog first. */
    public static <V extends View> V find(View root, Class<V> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        for (int i = root instanceof ViewGroup ? ((ViewGroup) root).getChildCount() - 1 : -1; i >= 0; i--) {
            V v = find(((ViewGroup) root).getChildAt(i), cls, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view that opens PictureSelector's album on the screen and returns the listener its choice goes to. */
    public static OnResultCallbackListener<LocalMedia> openAlbum(Activity screen, View button) throws ReflectiveOperationException {
        // PictureSelector ignores a tap within 0.6 s of its last one (a static time; each test's clock starts again).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, -1000L);
        shadowOf(screen).clearNextStartedActivities();
        button.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        return SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
    }

    /** Down at (x1, y1), a move and up at (x2, y2) on the view, in its own coordinates. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
