/*
 * Runs one conversion of a single selected file through a remote HTTP service and shows its
 * progress on a mask overlay. A tap on confirm checks the file size and VIP status, then uploads
 * the file to one of three endpoints: document to PDF, PDF to another format, or document to
 * images. Each endpoint returns a token, which is polled once per second until the job finishes.
 * PDF and format jobs are then downloaded, recorded in the local database and opened in a preview
 * screen, while image jobs pass their URL list to another screen. The isCancel flag, resultType
 * and targetFormat carry state across these asynchronous steps.
 */
package com.velnovex.geshi.activities.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.pdf.FormatSetAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.constant.KeyConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivityDocConversionBinding;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.Callback;
import com.velnovex.geshi.http.callback.FileCallBack;
import com.velnovex.geshi.model.FormatSetBean;
import com.velnovex.geshi.model.resp.ConversionResp;
import com.velnovex.geshi.model.resp.QueryResultResp;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.FileUtils;
import com.velnovex.geshi.utils.NewVipUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DocConversionActivity extends BaseActivity<ActivityDocConversionBinding> {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity. It carries the one-second polling delay and is emptied in onDestroy and after
     * a poll that returns a non-success code.
     */
    public Handler mHandler = new Handler();
    /**
     * 转换状态 101为文档转Pdf  102为PDF转其它类型  103为文档转图片
     */
    public int resultType;
    /**
     * Source file passed in by start(). Its path, name, size and type drive the upload, the icon
     * and the output file name.
     */
    public ScanDocFileBean scanDocFileBean;
    /**
     * Target key such as "format_pdf" or "format_img", read from the intent. It picks the format
     * list, hides the picker for a PDF target and is stored as the output file's type.
     */
    public String targetType;
    /**
     * Extension string sent as the "type" parameter of the PDF-to-other request and used as the
     * downloaded file's extension. It is set from the format grid, by setTargetType for HTML, or
     * forced to "pdf" before a download that is not resultType 102.
     */
    public String targetFormat;
    /**
     * Checked at the start of every request step and again in each success callback, so after a
     * cancel or destroy, late responses do nothing. It does not stop a request that has already
     * been sent.
     */
    public boolean isCancel;
    /**
     * Choices shown in the format grid. The list stays empty for any target key that the switch in
     * initFormatAdapter does not list.
     */
    public List<FormatSetBean> formatSetBeanList;
    /**
     * initData reads both extras back under the same keys, so the keys here and there must match.
     * The bean travels as a Serializable.
     */
    public static void start(Activity act, ScanDocFileBean scanDocFileBean,String targetType) {
        Intent intent = new Intent(act, DocConversionActivity.class);
        intent.putExtra("intent_conversion_sel_bean",scanDocFileBean);
        intent.putExtra("intent_conversion_target_type",targetType);
        act.startActivity(intent);
    }

    /**
     * Fills the two fields that initView and the request methods read. A missing bean extra leaves
     * scanDocFileBean null.
     */
    @Override
    public void initData() {
        initStatusBar(R.color.main_color,false);

        targetType = getIntent().getStringExtra("intent_conversion_target_type");
        scanDocFileBean = (ScanDocFileBean) getIntent().getSerializableExtra("intent_conversion_sel_bean");
    }
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        //判断为PDF，隐藏底部格式选择框
        if ("format_pdf".equals(targetType)){
            // For a PDF target the grid is hidden; the document-to-PDF download sets targetFormat
            // to "pdf" by itself.
            binding.llOutputFormat.setVisibility(View.GONE);
        }

        //根据文件类型设置类型图标
        setFileIcon(scanDocFileBean.getFileType());
        binding.tvFileName.setText(scanDocFileBean.getFileName());
        binding.tvFileSize.setText(FileUtils.formatFileSize(scanDocFileBean.getFileSize()));//转成大小

        binding.tvConfirm.setOnClickListener(view -> {
            // When the helper returns true for this file with the limit 8, the tap ends with a
            // toast and nothing is uploaded. The mask is only shown after a request method has
            // been called.
            if (FileUtils.isFileSizeBelowLimit(new File(scanDocFileBean.getFilePath()), 8)) {
                ToastUtils.showLong("暂不支持大于8M的文件转换，您可先使用压缩PDF功能压缩后再试!");
                return;
            }

            // The source type, not the target, chooses the branch. A PDF source goes to image or
            // other-format conversion; any other source goes to PDF.
            if ("format_pdf".equals(scanDocFileBean.getFileType())){
                //当选中PDF文件时，走为PDF转其它类型逻辑
                if (NewVipUtil.isNotVip(mActivity)){
                    // A non-VIP user who is logged in gets the VIP dialog and a toast; one who is
                    // not logged in gets neither here. Both cases return before any upload.
                    if (!NewVipUtil.isNotLogin(mActivity)){
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                }

                // Must be reset before a request method is called, because each one returns at
                // once while isCancel is still true from an earlier cancel.
                isCancel = false;
                // A PDF source with target "format_img" uses the image service (resultType 103).
                // Every other target from a PDF uses the format service (102).
                if ("format_img".equals(targetType)){
                    //转为图片顺序逻辑
                    reqDoc2ImgConversion();
                }else {
                    //归为PDF转其它类型
                    reqPdf2DocConversion();
                }
            }else {
                if (NewVipUtil.isNotVip(mActivity)){
                    if (!NewVipUtil.isNotLogin(mActivity)){
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                }
                isCancel = false;
                reqDoc2PdfConversion();
            }
            // Runs after the request has been started; the callbacks later replace this text or
            // hide the mask.
            binding.rlMask.setVisibility(View.VISIBLE);
            binding.tvStatusInfo.setText("正在上传文件,请稍后...");
        });

        // Only hides the overlay and sets the flag. A request in flight, or a poll already
        // scheduled on mHandler, still goes out, but its success callback returns early.
        binding.tvCancel.setOnClickListener(view -> {
            isCancel = true;
            binding.rlMask.setVisibility(View.GONE);
            ToastUtils.showShort("已取消转换！");
        });
        // Builds the format grid and picks a default targetFormat, so a confirm without any tap on
        // the grid still has a format.
        initFormatAdapter();
    }



    /**
     * Uploads a PDF for conversion to targetFormat. On code 10000 it starts polling with the
     * returned token; an error or any other code hides the mask and shows a toast.
     */
    public final void reqPdf2DocConversion() {
        if (isCancel) return;
        resultType = 102;
        // Only changes targetFormat when targetType is "format_html"; otherwise the grid's choice
        // stays.
        setTargetType();
        File file = new File(scanDocFileBean.getFilePath());
        // The key stored in SPUtils is used when it is non-empty, otherwise the fixed literal
        // below. Either way it goes into the "APPCODE " authorization header.
        StringBuilder appKeys = new StringBuilder(SPUtils.getInstance().getString("key_ali_cloud_appkey"));
        String appKey ;
        if (!TextUtils.isEmpty(appKeys)){
            appKey =appKeys.append("").toString();
        }else {
            appKey = "YOUR_ALI_CLOUD_APPCODE";
        }
        Map<String,String> params = new HashMap<>();
        params.put("type",targetFormat);
        OkHttpUtils.post()
        .url("https://pdf2doc.ali.duhuitech.com/v1/convert")
        .addHeader("Authorization","APPCODE "+appKey)
        .addFile("file",scanDocFileBean.getFileName(),file)
        .params(params)
        .build()
        .execute(new Callback<ConversionResp>() {
            @Override
            public ConversionResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ConversionResp>(){}.getType());
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.rlMask.setVisibility(View.GONE);
                ToastUtils.showShort("转换出现异常，请重新尝试");
            }

            @Override
            public void onResponse(ConversionResp response, int id) {
                if (isCancel) return;
                // 10000 is the only code treated as accepted. The token in the result identifies
                // the job for reqPollingSearch.
                if (response.getCode() == 10000) {
                    binding.tvStatusInfo.setText("转换即将开始,请稍后...");
                    String token = response.getResult().getToken();
                    reqPollingSearch(token);
                } else {
                    ToastUtils.showShort("转换失败，请稍后再试");
                    binding.rlMask.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same upload flow as reqPdf2DocConversion, but it sends the source extension instead of a
     * chosen format. It sets resultType 101, so a finished job is fetched from its PDF URL.
     */
    public final void reqDoc2PdfConversion() {
        if (isCancel) return;
        resultType = 101;
        File file = new File(scanDocFileBean.getFilePath());
        StringBuilder appKeys = new StringBuilder(SPUtils.getInstance().getString("key_ali_cloud_appkey"));
        String appKey ;
        if (!TextUtils.isEmpty(appKeys)){
            appKey =appKeys.append("").toString();
        }else {
            appKey = "YOUR_ALI_CLOUD_APPCODE";
        }
        // The extension comes from the source path, e.g. "/sdcard/a/report.docx" gives type
        // "docx".
        Map<String,String> params = new HashMap<>();
        // For document to PDF, the "type" parameter is filled with the source file extension.
        params.put("type", com.blankj.utilcode.util.FileUtils.getFileExtension(file));
        OkHttpUtils.post()
        .url("https://ali.duhuitech.com/v1/convert_post")
        .addHeader("Authorization","APPCODE "+appKey)
        .addFile("file",scanDocFileBean.getFileName(),file)
        .params(params)
        .build()
        .execute(new Callback<ConversionResp>() {
            @Override
            public ConversionResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ConversionResp>(){}.getType());
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.rlMask.setVisibility(View.GONE);
                ToastUtils.showShort("转换出错，请重试");
            }

            @Override
            public void onResponse(ConversionResp response, int id) {
                if (isCancel) return;
                if (response.getCode() == 10000) {
                    binding.tvStatusInfo.setText("转换即将开始,请稍后...");
                    String token = response.getResult().getToken();
                    reqPollingSearch(token);
                } else {
                    binding.rlMask.setVisibility(View.GONE);
                    ToastUtils.showShort("转换失败，请稍后再试");
                }
            }
        });

    }

    /**
     * 文档转图片
     */
    public final void reqDoc2ImgConversion() {
        // Sets resultType 103 so that the "Done" branch of polling opens the image download screen
        // instead of calling reqDownloadFile.
        if (isCancel) return;
        resultType = 103;
        File file = new File(scanDocFileBean.getFilePath());
        StringBuilder appKeys = new StringBuilder(SPUtils.getInstance().getString("key_ali_cloud_appkey"));
        String appKey ;
        if (!TextUtils.isEmpty(appKeys)){
            appKey =appKeys.append("").toString();
        }else {
            appKey = "YOUR_ALI_CLOUD_APPCODE";
        }
        Map<String,String> params = new HashMap<>();
        params.put("type", com.blankj.utilcode.util.FileUtils.getFileExtension(file));
        // "outtype" is sent as the fixed value "1" next to the source extension.
        params.put("outtype","1");
        OkHttpUtils.post()
        .url("https://all2img.ali.duhuitech.com/v1/convert_post")
        .addHeader("Authorization","APPCODE "+appKey)
        .addFile("file",scanDocFileBean.getFileName(),file)
        .params(params)
        .build()
        .execute(new Callback<ConversionResp>() {
            @Override
            public ConversionResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ConversionResp>(){}.getType());
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.rlMask.setVisibility(View.GONE);
                ToastUtils.showShort("转换出错，请重试");
            }
            @Override
            public void onResponse(ConversionResp response, int id) {
                if (isCancel) return;
                if (response.getCode() == 10000) {
                    binding.tvStatusInfo.setText("转换即将开始,请稍后...");
                    String token = response.getResult().getToken();
                    reqPollingSearch(token);
                } else {
                    binding.rlMask.setVisibility(View.GONE);
                    ToastUtils.showShort("转换失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Schedules one status query after 1000 ms. On Pending or Doing the callback calls this method
     * again, which gives one query per second until Done, Failed, a non-10000 code, an error or a
     * cancel.
     */
    public final void reqPollingSearch(String token) {
        if (isCancel) return;
        // An empty token ends the loop with a toast before anything is scheduled.
        if (TextUtils.isEmpty(token)){
            ToastUtils.showShort("转换失败，请重新尝试");
            return;
        }


        //轮询查询转换结果
        mHandler.postDelayed(() -> OkHttpUtils.get()
        .addParams("token",token)
        .url("https://api.duhuitech.com/q")
        .build()
        .execute(new Callback<QueryResultResp>() {
            @Override
            public QueryResultResp parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<QueryResultResp>(){}.getType());
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.rlMask.setVisibility(View.GONE);
                ToastUtils.showShort("请求服务器出现异常");
            }

            @Override
            public void onResponse(QueryResultResp response, int id) {
                if (isCancel) return;
                // Any code other than 10000 hides the mask and clears pending handler posts,
                // without a toast.
                if (response.getCode() == 10000) {
                    // Status strings must match exactly; a status not listed here schedules no
                    // further poll.
                    switch (response.getResult().getStatus()) {
                        //结果：Done-完成，Failed-失败，Doing-进行中，Pending-排队中
                        case "Pending":
                            // The next poll is scheduled before the text is updated; it runs 1000
                            // ms later, so the order makes no visible difference.
                            reqPollingSearch(token);
                            binding.tvStatusInfo.setText("转换即将开始,请稍后...");
                            break;
                        case "Doing":
                            // Progress is a fraction scaled to a percent and truncated, e.g. 0.456
                            // becomes 45.6 and then 45.
                            int progress = (int) ((float) response.getResult().getProgress()*100);
                            binding.tvStatusInfo.setText("正在转换中,已转换" +progress+"%");
                            reqPollingSearch(token);
                            break;
                        case "Done":
                            binding.tvStatusInfo.setText("转换成功！正在下载中...");
                            // resultType, set by the upload step that started this job, decides
                            // which URL field of the result is used.
                            switch (resultType){
                                case 101:
                                    //文档转Pdf ,使用PDF文件下载地址,
                                    String pdfurl = response.getResult().getPdfurl();
                                    reqDownloadFile(pdfurl);
                                   break;
                                case 102:
                                    //Pdf转其它格式 ，使用其它格式下载地址
                                    String fileurl = response.getResult().getFileurl();
                                    reqDownloadFile(fileurl);
                                    break;
                                case 103:
                                    //文档转图片 ，使用图片格式下载列表
                                    List<String> imgUrlList = response.getResult().getImageurls();
                                    // Image jobs skip reqDownloadFile and the database insert. The
                                    // URL list and targetFormat go to DownloadPicActivity, and
                                    // this screen closes.
                                    DownloadPicActivity.start(mActivity,imgUrlList,targetFormat);
                                    finish();
                                    break;
                            }
                            break;
                        case "Failed":
                            binding.rlMask.setVisibility(View.GONE);
                            ToastUtils.showLong("转换失败，出错原因："+response.getResult().getReason());
                            break;
                    }
                } else {
                    binding.rlMask.setVisibility(View.GONE);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }), 1000);
    }

    /**
     * Downloads the finished file into FileConstant.SAVE_DOC_FILE_DIR, records it as an
     * OutputFileBean, counts the use for non-VIP users and opens the preview.
     */
    public final void reqDownloadFile(String url) {
        if (isCancel) return;
        // For 102 the format comes from targetType or the grid; for 101 the output is always a
        // PDF.
        if (resultType == 102){
            setTargetType();
        }else {
            //文档转PDF格式需要直接设定目标格式
            targetFormat = "pdf";
        }


        String fileName;
        // Base name of the source plus "_已转换" and the target extension, e.g. "/x/report.docx" with
        // "pdf" gives "report_已转换.pdf".
        fileName = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(scanDocFileBean.getFilePath())+"_已转换"+"."+targetFormat;

        String path = FileConstant.SAVE_DOC_FILE_DIR.getAbsolutePath();

        OkHttpUtils.get()
        .url(url)
        .build()
        .execute(new FileCallBack(path,fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                binding.rlMask.setVisibility(View.GONE);
                ToastUtils.showShort("下载异常，请重新尝试！");
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction, so 0.732 shows "73%". The doubled % prints one literal
                // percent sign.
                binding.tvStatusInfo.setText(String.format(Locale.getDefault(), "转换完毕,已下载%d%%", (int)(progress * 100)));
            }

            @Override
            public void onResponse(File response, int id) {
                //下载成功,需要添加到OutputFileBean中
                if (isCancel) return;
                //文档转图已单独做操作
                String filePath = response.getAbsolutePath();
                // Name, size and time are read from the saved file, not the source; fileType
                // stores the target key.
                OutputFileBean targetFileBean = new OutputFileBean();
                targetFileBean.setFileName(com.blankj.utilcode.util.FileUtils.getFileName(filePath));
                targetFileBean.setFilePath(filePath);
                targetFileBean.setFileSize(new File(filePath).length());
                targetFileBean.setFileType(targetType);
                // The saved file's last-modified time is formatted as "yyyy-MM-dd HH:mm:ss" in the
                // default time zone.
                String conversionTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new File(filePath).lastModified());
                targetFileBean.setConversionTime(conversionTime);
                // Stored in the app database before the preview is opened with the same bean.
                AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().insertBean(targetFileBean);
                // Both branches make the same call, setSpIsUsePdfToOther for non-VIP users, and
                // differ only in the log line.
                if (resultType == 102){
                    LogUtils.w(">>>走了PDF转文档计数");
                    if (NewVipUtil.isNotVip(mActivity)){
                        NewVipUtil.setSpIsUsePdfToOther();
                    }
                }else {
                    LogUtils.w(">>>走了文档转PDF计数");
                    if (NewVipUtil.isNotVip(mActivity)){
                        NewVipUtil.setSpIsUsePdfToOther();
                    }
                }
                binding.rlMask.setVisibility(View.GONE);
                ToastUtils.showLong("转换成功！");
                //新增完成直接跳到文件预览页面
                DocPreviewActivity.start(mActivity,targetFileBean);
                finish();
            }
        });
    }


    /**
     * Chooses the format list for targetType. "format_pdf", "format_html" and any other unlisted
     * key keep the empty list, so the grid shows nothing and targetFormat is not set here.
     */
    public final void initFormatAdapter() {
        formatSetBeanList = new ArrayList<>();
        switch (targetType){
            case "format_word":
                formatSetBeanList = KeyConstant.getWordFormatList();
                break;
            case "format_img":
                formatSetBeanList = KeyConstant.getImgFormatList();
                break;
            case "format_ppt":
                formatSetBeanList = KeyConstant.getPptFormatList();
                break;
            case "format_txt":
                formatSetBeanList = KeyConstant.getTxtFormatList();
                break;
            case "format_excel":
                formatSetBeanList = KeyConstant.getExcelFormatList();
                break;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        binding.rvFormatType.setLayoutManager(gridLayoutManager);
        FormatSetAdapter formatSetAdapter = new FormatSetAdapter(formatSetBeanList);
        binding.rvFormatType.setAdapter(formatSetAdapter);

        //默认选中第一个
        if (formatSetBeanList != null && formatSetBeanList.size() > 0){
            // The default is the first item's format, so targetFormat is set even if the user
            // never taps the grid.
            targetFormat = formatSetBeanList.get(0).getFormat();
        }
        // A tap stores the chosen format, moves the adapter's positionIndex and redraws the whole
        // grid.
        formatSetAdapter.setOnItemClickListener(positionIndex -> {
            targetFormat = formatSetBeanList.get(positionIndex).getFormat();
            formatSetAdapter.positionIndex = positionIndex;
            formatSetAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Only "format_html" maps to a value here; any other key leaves targetFormat unchanged.
     */
    public final void setTargetType() {
        switch (targetType){
            case "format_html":
                targetFormat = "html";
                break;
        }
    }

    /**
     * Maps a type key to its icon; an unknown key loads nothing and leaves the view as it was.
     */
    public final void setFileIcon(String fileType) {
        switch (fileType){
            case "format_pdf":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_pdf).into(binding.ivTypeIcon);
                break;
            case "format_word":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_word).into(binding.ivTypeIcon);
                break;
            case "format_ppt":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_ppt).into(binding.ivTypeIcon);
                break;
            case "format_excel":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_excel).into(binding.ivTypeIcon);
                break;
            case "format_img":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_img).into(binding.ivTypeIcon);
                break;
            case "format_txt":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_txt).into(binding.ivTypeIcon);
                break;
            case "format_rtf":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_rtf).into(binding.ivTypeIcon);
                break;
            case "format_html":
                Glide.with(BaseUtils.getContext()).load(R.mipmap.home_icon_html).into(binding.ivTypeIcon);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_conversion;
    }

    /**
     * Sets the flag and empties mHandler before the super call, so a queued poll never runs and
     * success callbacks that still arrive return early.
     */
    @Override
    protected void onDestroy() {
        isCancel = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
