/*
 * Shows the files that FileUtils.getSpecificTypeOfFile finds for the .m3u8 suffix and returns the
 * chosen path to the activity that launched this picker for a result. start launches it with a
 * request code. initView sets up the title bar and then calls initAdapter, which loads the list
 * and hands it to M3u8PickAdapter. A tap on an item ends the activity with RESULT_OK.
 */
package com.velnovex.geshi.activities.common;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.M3u8PickAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityM3u8FilePickBinding;
import com.velnovex.geshi.utils.FileUtils;

import java.util.List;

public class M3u8FilePickActivity extends BaseActivity<ActivityM3u8FilePickBinding> {

    /**
     * The caller receives the picked path in onActivityResult under the same requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, M3u8FilePickActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_m3u8_file_pick;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);

    }

    @Override
    public void initView() {
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText("选取M3U8文件");
        initAdapter();
    }

    public final void initAdapter() {
        // The lookup runs synchronously on the UI thread, and its list goes straight to the
        // adapter.
        List<String> m3u8List = FileUtils.getSpecificTypeOfFile(this, new String[]{".m3u8"});

        LinearLayoutManager llm = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        binding.rvFileList.setLayoutManager(llm);
        M3u8PickAdapter m3u8PickAdapter = new M3u8PickAdapter(m3u8List);
        binding.rvFileList.setAdapter(m3u8PickAdapter);
        m3u8PickAdapter.setOnItemClickListener(m3u8Path -> {
            LogUtils.w(">>>>>" + m3u8Path);
            Intent intent = new Intent(this, ExtractM3U8Activity.class);
            // The Intent only carries the result extra for setResult. Naming ExtractM3U8Activity
            // does not launch it.
            intent.putExtra("intent_result_m3u8_path", m3u8Path);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
