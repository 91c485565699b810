/*
 * Bottom-anchored picker for a duration in milliseconds, built from minute, second and millisecond
 * wheels. The constructor splits both the initial and the total duration into hour, minute, second
 * and millisecond parts. The total parts decide how many entries each wheel gets, and the initial
 * parts set where each wheel starts. On OK the wheel positions, plus the initial hour, are
 * combined back into milliseconds and passed to the listener before the dialog closes.
 */
package com.velnovex.geshi.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.contrarywind.adapter.WheelAdapter;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.DialogTimePickerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义时间选择器
 *
 */
public class TimePickerDialog extends Dialog {
    /**
     * These are the upper bounds of the range, split from totalTimeDuration; totalHour only
     * decides how large the wheels are.
     */
    public int totalHour = 0, totalMinute = 0, totalSeconds = 0, totalMillSeconds = 0;
    /**
     * These are the starting positions; initHour also goes straight into the result because there
     * is no hour wheel.
     */
    public int initHour = 0, initMinute = 0, initSeconds = 0, initMillSeconds = 0;
    public Context mContext;
    public String title;
    public DialogTimePickerBinding binding;
    public OnTimeSelectedListener onTimeSelectedListener;

    public void setChangeListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long duration);
    }

    /**
     * @param title             标题
     * @param initTimeDuration  初始化选中的时间
     * @param totalTimeDuration 时间选择器范围
     */
    public TimePickerDialog(@NonNull Context context, String title, long initTimeDuration, long totalTimeDuration) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        this.title = title;

        // Worked example: 3,725,500 ms gives 3725 s and 500 ms. 3725 % 60 = 5 s, (3725 / 60) % 60
        // = 2 min, and 3725 / 3600 = 1 h.
        long totalSeconds = totalTimeDuration / 1000;
        totalMillSeconds = (int) (totalTimeDuration % 1000);
        this.totalSeconds = (int) (totalSeconds % 60);
        totalMinute = (int) ((totalSeconds / 60) % 60);
        totalHour = (int) (totalSeconds / 3600);

        // The initial duration is split the same way; for example, 65,250 ms gives 0 h, 1 min, 5 s
        // and 250 ms.
        long initSeconds = initTimeDuration / 1000;
        initMillSeconds = (int) (initTimeDuration % 1000);
        this.initSeconds = (int) (initSeconds % 60);
        initMinute = (int) ((initSeconds / 60) % 60);
        initHour = (int) (initSeconds / 3600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTimePickerBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        lp.width = point.x;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        int wheelTextCenterColor = ContextCompat.getColor(mContext, R.color.main_color);

        List<String> minutes = getMinutes();
        // A wheel with a single entry is made non-cyclic, so it cannot spin round onto itself.
        binding.wvMinute.setCyclic(minutes.size() > 1 ? true : false);
        binding.wvMinute.setAdapter(new ArrayWheelAdapter(minutes));
        binding.wvMinute.setLabel("分");
        binding.wvMinute.setTextSize(18);
        binding.wvMinute.setTextColorCenter(wheelTextCenterColor);
        // Entry i of each list is the string of i, so a value can be used directly as its index.
        binding.wvMinute.setCurrentItem(initMinute);

        List<String> seconds = getSeconds();
        binding.wvSeconds.setCyclic(seconds.size() > 1 ? true : false);
        binding.wvSeconds.setAdapter(new ArrayWheelAdapter(seconds));
        binding.wvSeconds.setLabel("秒");
        binding.wvSeconds.setTextSize(18);
        binding.wvSeconds.setTextColorCenter(wheelTextCenterColor);
        binding.wvSeconds.setCurrentItem(initSeconds);

        List<String> milliSeconds = getMillis();
        binding.wvMilliseconds.setCyclic(milliSeconds.size() > 1 ? true : false);
        binding.wvMilliseconds.setAdapter(new ArrayWheelAdapter(milliSeconds));
        binding.wvMilliseconds.setLabel("毫秒");
        binding.wvMilliseconds.setTextSize(18);
        binding.wvMilliseconds.setTextColorCenter(wheelTextCenterColor);
        binding.wvMilliseconds.setCurrentItem(initMillSeconds);

        if (!TextUtils.isEmpty(title)) {
            binding.dialogTvTitle.setText(title);
        }
        binding.dialogBtOk.setOnClickListener(v -> {
            // Example: initHour 1, minute 2, second 5 and 500 ms give (3600 + 120 + 5) * 1000 +
            // 500 = 3,725,500. The 1000L widens the seconds sum to long before it is multiplied.
            long resultTimeDuration = (initHour * 60 * 60 + binding.wvMinute.getCurrentItem() * 60 + binding.wvSeconds.getCurrentItem()) * 1000L
                    + (long) binding.wvMilliseconds.getCurrentItem();
            if (null != onTimeSelectedListener) {
                onTimeSelectedListener.onTimeSelected(resultTimeDuration);
            }
            // The listener runs before the dialog closes, and the dialog closes even when no
            // listener is set.
            dismiss();
        });

    }

    @Override
    public void show() {
        super.show();
        // Unlike the progress dialog, tapping outside dismisses this picker.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the values 0..totalMinute, inclusive, or 0..59 when the range reaches at least one hour.
     */
    public final List<String> getMinutes() {
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= (totalHour > 0 ? 59 : totalMinute); i++) {
            minutes.add(String.valueOf(i));
        }
        return minutes;
    }

    public final List<String> getSeconds() {
        List<String> seconds = new ArrayList<>();
        // Any minute or hour in the range gives entries 0 through 60; otherwise the list stops at
        // totalSeconds, for example 0 through 30 for a 30-second range.
        int total = (totalHour > 0 || totalMinute > 0) ? 60 : totalSeconds;
        for (int i = 0; i <= total; i++) {
            seconds.add(String.valueOf(i));
        }
        return seconds;
    }

    public final List<String> getMillis() {
        List<String> millis = new ArrayList<>();
        // Any whole second, minute or hour in the range gives a full millisecond wheel. Otherwise it
        // stops at totalMillSeconds.
        int total = (totalHour > 0 || totalMinute > 0 || totalSeconds > 0) ? 1000 : totalMillSeconds;
        // Example: a 750 ms range gives 751 entries, 0 through 750.
        for (int i = 0; i <= total; i++) {
            millis.add(String.valueOf(i));
        }
        return millis;
    }

    /**
     * Adapts a string list to the wheel view; getItem passes the index to List.get, which throws
     * IndexOutOfBoundsException outside 0 to size - 1.
     */
    public class ArrayWheelAdapter implements WheelAdapter {
        public List<String> items;
        public ArrayWheelAdapter(List<String> items) {
            this.items = items;
        }
        @Override
        public int getItemsCount() {
            return items.size();
        }
        @Override
        public Object getItem(int index) {
            return items.get(index);
        }
    }
}
