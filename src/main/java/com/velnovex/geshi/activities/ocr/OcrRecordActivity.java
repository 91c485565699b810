/*
 * Lists saved OCR records from the app database and reopens one in OcrResultActivity when tapped.
 * The list is read once, when initView calls initAdapter, so records added later appear only when
 * this screen is started again.
 */
package com.velnovex.geshi.activities.ocr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.ocr.OcrRecordAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OcrRecordBean;
import com.velnovex.geshi.databinding.ActivityOcrRecordBinding;
import com.velnovex.geshi.utils.BaseUtils;

import java.util.List;

public class OcrRecordActivity extends BaseActivity<ActivityOcrRecordBinding> {

    public static void start(Activity act) {
        act.startActivity(new Intent(act, OcrRecordActivity.class));
    }


    @Override
    public void initData() {
        initStatusBar(R.color.main_color,false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // An empty or null list shows the empty placeholder and hides the list; in both cases the
        // adapter is still created with that same list.
        List<OcrRecordBean> ocrRecordBeanList = AppDatabase.getInstance(BaseUtils.getContext()).ocrRecordBeanDao().getBeanList();
        if(ocrRecordBeanList != null && !ocrRecordBeanList.isEmpty()){
            binding.llEmpty.setVisibility(View.GONE);
            binding.rvOcrResult.setVisibility(View.VISIBLE);
        }else{
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.rvOcrResult.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvOcrResult.setLayoutManager(layoutManager);
        OcrRecordAdapter adapter = new OcrRecordAdapter(ocrRecordBeanList);
        binding.rvOcrResult.setAdapter(adapter);

        adapter.setOnItemClickListener(new OcrRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The null check guards the record lookup; the record at the tapped position is
                // passed whole to the result screen.
                if(ocrRecordBeanList != null){
                    OcrResultActivity.start(mActivity, ocrRecordBeanList.get(position));
                    // Finishing here means going back from the result screen does not return to
                    // this list.
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_record;
    }
}
