/*
 * Recognises text in a local image through a remote OCR service, or redisplays a saved
 * recognition, and lets the user copy, share or proofread the text. Each launch or new intent runs
 * loadData. An intent carrying a saved record just fills the editor. Otherwise reqBaiduToken gets
 * or reuses an access token and passes it to reqBaiduOcr, which uploads the image and, on success,
 * shows the joined lines and stores a new record in the local database. imgPath is shared by the
 * upload, the saved record and the proofread preview. The loading dialog is shown in reqBaiduToken
 * and dismissed by whichever callback ends the request.
 */
package com.velnovex.geshi.activities.ocr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OcrRecordBean;
import com.velnovex.geshi.databinding.ActivityOcrResultBinding;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.Callback;
import com.velnovex.geshi.model.resp.DiscernResp;
import com.velnovex.geshi.model.resp.TokenResp;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.FileUtils;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.ShareUtils;
import com.velnovex.geshi.utils.helper.TokenManager;
import com.velnovex.geshi.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OcrResultActivity extends BaseActivity<ActivityOcrResultBinding> {
    // The service's language_type for each entry of the camera screen's language menu, in its order.
    private static final String[] LANGUAGE_TYPES = {"CHN_ENG", "ENG", "JAP", "FRE", "GER", "RUS", "SPA", "POR", "ITA", "ARA"};
    public String imgPath;//本地图片路径
    /**
     * Replaced by a new instance on every recognition request; it decides whether the stored token
     * can still be used.
     */
    public TokenManager tokenManager;
    public boolean isProofread;//是否处于校对状态
    /**
     * Created anew for each request in reqBaiduToken and dismissed by the network callbacks.
     */
    public LoadingDialog loadingDialog;
    /**
     * Record passed in when a saved entry is reopened; null for a fresh recognition, which is what
     * makes loadData start a request.
     */
    public OcrRecordBean ocrRecordBean;

    /**
     * Starts a fresh recognition of a local image file in the language at languageIndex of the
     * camera screen's menu.
     */
    public static void start(Activity mActivity, String imgPath, int languageIndex) {
        Intent intent = new Intent(mActivity, OcrResultActivity.class);
        intent.putExtra("value_img_path", imgPath);
        intent.putExtra("value_language_index", languageIndex);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the screen on an already saved record, so no request is made and the stored text and
     * image path are reused.
     */
    public static void start(Activity mActivity, OcrRecordBean ocrResultBean) {
        Intent intent = new Intent(mActivity, OcrResultActivity.class);
        intent.putExtra("value_ocr_result_bean", ocrResultBean);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_result;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        imgPath = getIntent().getStringExtra("value_img_path");
        loadData();
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvRecord.setOnClickListener(v -> OcrRecordActivity.start(mActivity));
        // Toggles between the text alone and the text shown with the source image for comparison.
        binding.llProofread.setOnClickListener(v -> isProofread());
        binding.llCopy.setOnClickListener(v -> {
            // Reads the editor at click time, so edits made while proofreading are included;
            // sharing below does the same.
            ClipboardUtils.copyText(binding.etContent.getText().toString());
            ToastUtils.showShort("复制成功");
        });
        binding.llShare.setOnClickListener(v -> {
            ShareUtils.shareText(this, binding.etContent.getText().toString());
        });

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so loadData and reqBaiduOcr read the new extras
        // instead of those from the first launch.
        setIntent(intent);
        imgPath = intent.getStringExtra("value_img_path");
        loadData();
    }


    public final void loadData() {
        // Read from getIntent on every call rather than cached, so after onNewIntent the newest
        // intent decides between showing a record and recognising anew.
        ocrRecordBean = (OcrRecordBean) getIntent().getSerializableExtra("value_ocr_result_bean");
        LogUtils.w(">>>走了这边" + ocrRecordBean);
        if (ocrRecordBean == null) {
            reqBaiduToken();
        } else {
            binding.etContent.setText(ocrRecordBean.getResult());
            // Replaces the path read from the intent so the proofread preview shows the image the
            // record was made from.
            imgPath = ocrRecordBean.getImgPath();
        }

    }

    //获取百度AccessToken
    public final void reqBaiduToken() {
        tokenManager = new TokenManager();
        loadingDialog = new LoadingDialog(mActivity, "正在识别，请稍后..");
        loadingDialog.show();
        // A new token is requested only when TokenManager reports the stored one expired;
        // otherwise the cached token goes straight to recognition and the dialog is already
        // showing for both branches.
        if (tokenManager.isTokenExpired()) {
            Map<String, String> params = new HashMap<>();
            params.put("grant_type", "client_credentials");
            params.put("client_id", "YOUR_CLIENT_ID");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            OkHttpUtils.post().url("https://aip.baidubce.com/oauth/2.0/token").params(params).build().execute(new Callback<TokenResp>() {
                @Override
                public TokenResp parseNetworkResponse(Response response, int id) throws Exception {
                    // The body is read once as a string and mapped by Gson onto TokenResp; the
                    // anonymous TypeToken subclass supplies the target type.
                    String result = response.body().string();
                    return GsonUtils.fromJson(result, new TypeToken<TokenResp>() {
                    }.getType());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    //token获取失败
                    ToastUtils.showLong(e.getMessage());
                    // A failed token request ends the flow with no retry, so the dialog has to be
                    // closed here.
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(TokenResp response, int id) {
                    //token获取成功
                    if (response != null) {
                        String accessToken = response.getAccess_token();
                        // expires_in is a count of seconds; it is saved with the token so later
                        // calls can judge expiry.
                        long expirationTime = response.getExpires_in();//多少秒后过期
                        tokenManager.saveAccessToken(accessToken, expirationTime);
                        // Recognition starts only after the fresh token is stored, so a later
                        // request within its lifetime takes the cached branch.
                        reqBaiduOcr(accessToken);
                        LogUtils.w(">>>走了获取token");
                    }
                }
            });
        } else {
            reqBaiduOcr(tokenManager.getAccessToken());
            LogUtils.w(">>>走了直接请求");
        }
    }

    //百度文字识别接口
    public final void reqBaiduOcr(String token) {
        // The whole image is sent inline as a Base64 form field rather than as a file upload.
        String imgBase64 = FileUtils.encodeImageToBase64(imgPath);
        Map<String, String> params = new HashMap<>();
        params.put("image", imgBase64);
        params.put("access_token", token);
        // With no index extra the default 0 selects the first entry, Chinese with English; an
        // index of 2, for example, sends "JAP".
        params.put("language_type", LANGUAGE_TYPES[getIntent().getIntExtra("value_language_index", 0)]);
        OkHttpUtils.post().url("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic").params(params)
                .build().execute(new Callback<DiscernResp>() {
                    @Override
                    public DiscernResp parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return GsonUtils.fromJson(result, new TypeToken<DiscernResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.getMessage());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(DiscernResp response, int id) {
                        // A parsed body without words_result counts as a failure even though the
                        // HTTP call itself succeeded.
                        if (response.getWords_result() == null) {
                            ToastUtils.showShort("网络请求失败，请重试");
                            loadingDialog.dismiss();
                        } else {
                            // For non-members the first successful scan is recorded once; the
                            // isUseScanOcr check keeps later scans from writing it again, and
                            // members are left untouched.
                            if (NewVipUtil.isNotVip(mActivity)) {//非会员
                                if (!NewVipUtil.isUseScanOcr()) {//尚未记录过使用，记录一次
                                    NewVipUtil.setSpIsUseScanOcr();
                                }
                            }
                            StringBuilder sb = new StringBuilder();
                            // Each recognised line ends with a newline, so lines "Hello" and
                            // "World" give "Hello\nWorld\n", including the trailing break.
                            for (DiscernResp.Words_result words_result : response.getWords_result()) {
                                sb.append(words_result.getWords()).append("\n");
                            }
                            loadingDialog.dismiss();
                            ToastUtils.showShort("识别成功!");
                            binding.etContent.setText(sb.toString());

                            // Only successful recognitions are saved; the record keeps the text,
                            // the local image path and a timestamp formatted as year-month-day
                            // hour:minute:second.
                            OcrRecordBean ocrResultBean = new OcrRecordBean();
                            ocrResultBean.setResult(sb.toString());
                            ocrResultBean.setImgPath(imgPath);
                            ocrResultBean.setAddTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
                            AppDatabase.getInstance(BaseUtils.getContext()).ocrRecordBeanDao().insertBean(ocrResultBean);
                        }
                    }

                });
    }


    /**
     * Flips isProofread and updates the divider, preview and label together so they stay in step;
     * Glide loads the image each time the preview is opened, not once.
     */
    public final void isProofread() {
        if (isProofread) {
            isProofread = false;
            binding.tvDivider.setVisibility(View.GONE);
            binding.ivPreview.setVisibility(View.GONE);
            binding.tvProofread.setText("校对");
        } else {
            isProofread = true;
            Glide.with(this).load(imgPath).into(binding.ivPreview);
            binding.tvDivider.setVisibility(View.VISIBLE);
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.tvProofread.setText("关闭校对");
        }
    }


}
