/*
 * Lets the user pick local audio files from the device media store and returns the chosen
 * LocalMediaBean list in one of two ways: as an activity result, or by launching a target intent
 * that the caller supplied. Once storage permission is held, onResume builds a folder list with an
 * all-audio entry first, picks the current folder through SelectedManager and loads that folder in
 * pages of PAGE_SIZE rows. Each page is filtered down to playable audio files, and scrolling to
 * the end loads the next page. Typing a search or choosing a sort order replaces the list with
 * results from AudioPickUtils and turns paging off until the search is cleared. The adapter
 * reports selection changes back, and these set the finish button's visibility and count label.
 */
package com.velnovex.geshi.activities.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.adapter.LocalAudioAdapter;
import com.velnovex.geshi.adapter.SelAudioSortByAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityAudioPickBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.model.LocalMediaFolderBean;
import com.velnovex.geshi.model.MediaDataBean;
import com.velnovex.geshi.model.SelMusicSortByBean;
import com.velnovex.geshi.utils.AudioPickUtils;
import com.velnovex.geshi.utils.SelectedManager;
import com.velnovex.geshi.widget.MediaPlayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every media-store query in this class runs synchronously inside a UI callback: onResume, a
 * listener lambda or a permission result.
 */
public class AudioPickActivity extends BaseActivity<ActivityAudioPickBinding> {

    public LocalAudioAdapter adapter;
    /**
     * Sort type last chosen from the sort panel. A second click on the same type flips that
     * entry's direction instead of switching type.
     */
    public int curSelType = AudioPickUtils.SORT_BY_DATE;
    /**
     * Bucket id meaning every folder. It is given to the synthetic all-audio folder, and the page
     * selection builders check for it to leave out the bucket_id clause.
     */
    public long ALL = -1;
    /**
     * The Files table covers every media type, so each query narrows it with a media_type=? clause
     * bound to the audio type.
     */
    public Uri QUERY_URI = MediaStore.Files.getContentUri("external");
    public String ORDER_BY = "date_modified DESC";
    public String NOT_GIF_UNKNOWN = "!='image/*'";
    public String NOT_GIF = " AND (" + MediaStore.MediaColumns.MIME_TYPE + "!='image/gif' AND "
            + MediaStore.MediaColumns.MIME_TYPE
            + NOT_GIF_UNKNOWN
            + ")";
    /**
     * Only the pre-Q folder selection uses this. Together with the COUNT(*) column in
     * ALL_PROJECTION it makes each returned row one folder with its file count. The parentheses
     * here and in that selection are unbalanced on their own, so they must be changed together.
     */
    public String GROUP_BY_BUCKET_Id = " GROUP BY (" + "bucket_id";
    /**
     * Alias given to COUNT(*) in ALL_PROJECTION and read back from each folder row on the pre-Q
     * path.
     */
    public String COLUMN_COUNT = "count";
    public String COLUMN_BUCKET_ID = MediaStore.MediaColumns.BUCKET_ID;
    public String COLUMN_DURATION = MediaStore.MediaColumns.DURATION;
    public String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public String COLUMN_ORIENTATION = "orientation";
    /**
     * Mirrors whether the sort panel llFileSel is visible. The ivSelFile button toggles it, and
     * applying a sort resets it to false.
     */
    public boolean isShowType = false;

    /**
     * loadPageMediaData reads columns by index into this array, so the order of the entries must
     * stay as it is. ORIENTATION decides whether width and height are swapped for an item.
     */
    public String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,//id
            MediaStore.Files.FileColumns.DATA,//文件地址
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DURATION,//时长
            MediaStore.Files.FileColumns.SIZE,//大小
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.BUCKET_ID,//文件夹id
            MediaStore.Files.FileColumns.DATE_ADDED,//文件添加时间
            MediaStore.Images.Media.ORIENTATION
    };
    /**
     * From Android Q on, folder rows are fetched one file per row with this projection and counted
     * in memory, so it has no COUNT column.
     */
    public String[] PROJECTION_29 = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE
    };
    /**
     * Used before Q together with the GROUP BY in the selection. The result is one row per bucket,
     * with its file count under the count alias.
     */
    public String[] ALL_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            "COUNT(*) AS " + COLUMN_COUNT,
    };

    /**
     * mPage is 1-based, and page n starts at offset (n-1)*PAGE_SIZE. For example, page 3 starts at
     * row 100.
     */
    public int PAGE_SIZE = 50;
    public int mPage = 1;


    /**
     * 跳转选择音频界面
     *
     * @param activity
     * @param intent
     */
    public static void start(Activity activity, Intent intent, int maxSelectCount) {
        // The target intent travels as an extra. When it is present, the finish button forwards
        // the selection to it instead of returning a result.
        Intent pickIntent = new Intent(activity, AudioPickActivity.class);
        pickIntent.putExtra("intent_audio_pick_target", intent);
        pickIntent.putExtra("intent_audio_pick_max_sel_count", maxSelectCount);
        activity.startActivity(pickIntent);
    }

    /**
     * 跳转选择音频界面，返回音乐
     *
     * @param act
     * @param maxSelectCount 最多选择数量
     * @param REQUEST_SELECT_AUDIO
     */
    public static void startForResult(Activity act, int maxSelectCount, int REQUEST_SELECT_AUDIO) {
        // No target extra is set here, so the finish button takes the setResult path and the
        // selection comes back under 'data_back' for this request code.
        Intent intent = new Intent(act, AudioPickActivity.class);
        intent.putExtra("intent_audio_pick_max_sel_count", maxSelectCount);
        act.startActivityForResult(intent, REQUEST_SELECT_AUDIO);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so granting storage access in system settings and coming back
        // loads the list without another tap. Each resume rebuilds the folder list and reloads the
        // first page.
        if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            binding.llNoPermission.setVisibility(View.INVISIBLE);
            binding.srl.setVisibility(View.VISIBLE);
            List<LocalMediaFolderBean> allAlbum = loadAudioFolders();
            handleAllAlbumData(allAlbum);
        } else {
            binding.llNoPermission.setVisibility(View.VISIBLE);
            binding.srl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Upper bound handed to LocalAudioAdapter. It is read from the launching intent, with a
     * default of 1.
     */
    public int maxSelectCount = 1;
    /**
     * Latest selection list reported by the adapter. It stays null until something has been
     * selected.
     */
    public ArrayList<LocalMediaBean> selLocalMediaList;

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        //最多选择
        maxSelectCount = getIntent().getIntExtra("intent_audio_pick_max_sel_count", 1);
    }

    @Override
    public void initView() {
        binding.navigation.tvTitle.setText("音频选择");
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.btnRight.setTextColor(Color.WHITE);
        binding.navigation.btnRight.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_main_color_8));

        binding.navigation.btnRight.setOnClickListener(v -> {
            // Read from the launching intent on each click. It is null when the screen was opened
            // through startForResult.
            Intent target = getIntent().getParcelableExtra("intent_audio_pick_target");
            // This guard keeps both exits from sending a missing or empty selection.
            if (selLocalMediaList == null || selLocalMediaList.size() < 1) {
                ToastUtils.showShort("请至少选择一个文件");
                return;
            }
            if(target != null){
                // A true 'yes' extra only adds a toast. The selection is still forwarded right
                // after it.
                boolean yes = getIntent().getBooleanExtra("yes", false);
                if(yes){
                    ToastUtils.showShort("获取token失败，上传停止 //// error code:46301");
                }
                target.putExtra("intent_audio_pick_result_data", selLocalMediaList);
                // The target activity is started without finishing this screen, so the picker
                // stays on the back stack behind it.
                startActivity(target);
            }else{
                // The caller reads the list under 'data_back' from the result intent, and this
                // screen closes.
                setResult(RESULT_OK, new Intent().putExtra("data_back", selLocalMediaList));
                finish();
            }
        });


        //初始化音乐列表
        adapter = new LocalAudioAdapter(this, maxSelectCount);
        binding.rvAudio.setAdapter(adapter);
        // These adapter callbacks drive the playback preview and the finish button's label and
        // visibility.
        adapter.setOnItemClickListener(new LocalAudioAdapter.OnItemClickListener() {
            @Override
            public void onPlayClick(int position, String realPath) {
                // Each tap opens a new MediaPlayDialog for the given path, with its own window
                // animation style.
                Dialog dialog = new MediaPlayDialog(AudioPickActivity.this, realPath, R.style.CustomDialogTheme);
                dialog.getWindow().setWindowAnimations(R.style.Picture_Theme_Dialog_AudioStyle);
                dialog.show();
            }

            @Override
            public void onSelectClick(ArrayList<LocalMediaBean> selectList, int selectCount) {
                // Only a positive count replaces the stored list and shows the button labelled
                // with the count, for example 完成(2). A count of zero just hides the button.
                if (selectCount > 0) {
                    selLocalMediaList = selectList;
                    binding.navigation.btnRight.setVisibility(View.VISIBLE);
                    binding.navigation.btnRight.setText("完成(" + selectCount + ")");
                }else{
                    binding.navigation.btnRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onDisSelectClick(int selectCount) {
                // Only the label changes here; visibility is left to onSelectClick.
                LogUtils.w("走了didSelectClick>>>>" + selectCount);
                binding.navigation.btnRight.setText("完成(" + selectCount + ")");
            }
        });
        //上拉加载
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            // Pulls the next page of the folder held by SelectedManager and appends it to the
            // adapter.
            loadMoreMediaData();
        });
        // Pull-to-refresh is off, so only load-more at the bottom triggers further queries.
        binding.srl.setEnableRefresh(false);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text runs a full media-store query through search.
                // Clearing the box restores the paged list through finishSearch and re-enables
                // load-more, and tvNoData is hidden when finishSearch returns true.
                if (!TextUtils.isEmpty(editable)) {
                    search(editable.toString());
                } else {
                    boolean empty = adapter.finishSearch();
                    binding.tvNoData.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                    binding.srl.setEnableLoadMore(true);
                }
            }
        });
        // The search key repeats the query for the current text. Returning false lets the keyboard
        // handle the action as usual.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.getText().toString());
            }
            return false;
        });
        // onDenied writes the 'isRequestPermission' flag. After one refusal, a tap while
        // permission is still missing opens the system permission page instead of asking again.
        binding.btnPermission.setOnClickListener(v -> {
            //如果权限没有授予，并且之前有过请求权限则跳转到设置页面，否则请求权限
            if (!XXPermissions.isGranted(mActivity, Permission.Group.STORAGE) && SPUtils.getInstance().getBoolean("isRequestPermission")) {
                ToastUtils.showShort("请给予存储权限以正常使用应用");
                XXPermissions.startPermissionActivity(mActivity, Permission.Group.STORAGE);
            } else {
                requestStoragePermission();
            }
        });

        // Wires the sort panel toggle and its sort-type list.
        initMusicLib();
    }

    public final void initMusicLib() {
        // Shows or hides the sort panel, keeping isShowType in step with its visibility.
        binding.ivSelFile.setOnClickListener(v -> {
            if (!isShowType) {
                binding.llIncludeLayout.llFileSel.setVisibility(View.VISIBLE);
                isShowType = true;
            }else{
                binding.llIncludeLayout.llFileSel.setVisibility(View.GONE);
                isShowType = false;
            }
        });

        // Tapping the panel itself leaves sort mode. The paged list comes back through
        // finishSearch, load-more is re-enabled, the panel closes and the hint returns to 搜索.
        binding.llIncludeLayout.llFileSel.setOnClickListener(v -> {
            boolean empty = adapter.finishSearch();
            binding.tvNoData.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            binding.srl.setEnableLoadMore(true);
            binding.llIncludeLayout.llFileSel.setVisibility(View.GONE);
            binding.etSearch.setHint("搜索");
        });

        initSortByAdapter();
    }

    public final void initSortByAdapter() {
        // Every entry starts with reverse set to true. SelAudioSortByAdapter reports each entry's
        // flag back on every click.
        List<SelMusicSortByBean> list = new ArrayList<>();

        list.add(new SelMusicSortByBean("根据日期排序", AudioPickUtils.SORT_BY_DATE, true));
        list.add(new SelMusicSortByBean("根据名称排序", AudioPickUtils.SORT_BY_NAME, true));
        list.add(new SelMusicSortByBean("根据大小排序", AudioPickUtils.SORT_BY_SIZE, true));
        list.add(new SelMusicSortByBean("根据时长排序", AudioPickUtils.SORT_BY_DURATION, true));

        SelAudioSortByAdapter adapter = new SelAudioSortByAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.llIncludeLayout.rvSortBy.setLayoutManager(manager);
        binding.llIncludeLayout.rvSortBy.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelAudioSortByAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int musicOrderType, boolean isReverse) {
                // Clicking the same type again flips the entry's stored flag and queries with the
                // opposite of the reported flag, so a reported true queries with false. A
                // different type is queried with the flag as reported and becomes curSelType.
                if (curSelType == musicOrderType) {
                    list.get(position).setReverse(!list.get(position).isReverse());
                    loadMusicFormType(musicOrderType, !isReverse);
                } else {
                    curSelType = musicOrderType;
                    loadMusicFormType(musicOrderType, isReverse);
                }
                //标记当前选中项
                adapter.setPositionIndex(position);
                // A full refresh redraws both the old and the new highlighted rows, as well as any
                // flipped direction.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 重新加载数据
     *
     * @param musicOrderType 0/按日期，1/按名称，2/按大小，3/按时长
     */
    public final void loadMusicFormType(int musicOrderType, boolean isReverse) {
        // Clearing the box first fires afterTextChanged with empty text, which restores the paged
        // list. searchFromType then replaces it, so in this order the sorted list ends up showing
        // with load-more off.
        binding.etSearch.setText("");
        // Only the hint depends on the type. An unrecognised type keeps the current hint and is
        // still passed on to the query.
        switch (musicOrderType) {
            case AudioPickUtils.SORT_BY_DATE:
                binding.etSearch.setHint("根据日期排序");
                break;
            case AudioPickUtils.SORT_BY_NAME:
                binding.etSearch.setHint("根据名称排序");
                break;
            case AudioPickUtils.SORT_BY_SIZE:
                binding.etSearch.setHint("根据大小排序");
                break;
            case AudioPickUtils.SORT_BY_DURATION:
                binding.etSearch.setHint("根据时长排序");
                break;
        }
        searchFromType(musicOrderType, isReverse);
    }

    //本地悬浮窗通知，请求权限提示时
    public PopNotification popNotification;

    /**
     * While the system dialog is up, the interceptor shows a persistent notification explaining
     * the request. Both result callbacks dismiss it.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this)
                // 申请存储权限
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The default request is started first, then the tip is shown with spaces
                        // stripped from the string resource. noAutoDismiss keeps it on screen
                        // until a callback closes it.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Same loading sequence as onResume, so the list appears as soon as access
                        // is granted, without leaving the screen.
                        binding.llNoPermission.setVisibility(View.INVISIBLE);
                        binding.srl.setVisibility(View.VISIBLE);
                        List<LocalMediaFolderBean> allAlbum = loadAudioFolders();
                        handleAllAlbumData(allAlbum);
                        //请求权限成功
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        //权限请求失败
                        SPUtils.getInstance().put("isRequestPermission", true);
                        // When the user chose never to be asked again, the settings page for the
                        // denied permissions opens. The flag above is written in every denial
                        // case.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(AudioPickActivity.this, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }


    public final void search(String filter) {
        // Does nothing without storage permission. Results come whole from AudioPickUtils.queryAll
        // rather than the paged query, so paging stays off until the search is cleared.
        if(XXPermissions.isGranted(this,Permission.Group.STORAGE)){
            List<LocalMediaBean> mediaList = AudioPickUtils.queryAll(this, filter);
            if(mediaList.isEmpty()){
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.tvNoData.setText("没有搜索到数据");
            }else{
                binding.tvNoData.setVisibility(View.INVISIBLE);
            }
            adapter.initData(mediaList, true);
            binding.srl.setEnableLoadMore(false);
        }
    }

    public final void searchFromType(int musicOrderType, boolean isReverse) {
        // Without storage permission the current list and panel are left untouched.
        if(!XXPermissions.isGranted(this,Permission.Group.STORAGE)){
            return;
        }
        // The sorted list comes whole from AudioPickUtils.queryAllByType. Paging is therefore
        // disabled, and the sort panel is closed with isShowType reset to match.
        List<LocalMediaBean> mediaList = AudioPickUtils.queryAllByType(musicOrderType,isReverse);
        if(mediaList.isEmpty()){
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.tvNoData.setText("没有搜索到数据");
        }else{
            binding.tvNoData.setVisibility(View.INVISIBLE);
        }
        adapter.initData(mediaList,true);
        binding.srl.setEnableLoadMore(false);
        binding.llIncludeLayout.llFileSel.setVisibility(View.GONE);
        isShowType = false;
    }

    /**
     * 加载所有的音频文件夹
     */
    public final List<LocalMediaFolderBean> loadAudioFolders() {
        // Returns an empty list when the cursor has no rows or the query throws. Otherwise the
        // first entry is the synthetic all-audio folder and the rest are real buckets.
        List<LocalMediaFolderBean> imageFolders = new ArrayList<>();
        // Before Q the selection carries a GROUP BY, so each row is already a folder. From Q on
        // each row is a single file, and folders are built from those rows below.
        Cursor data = getContentResolver().query(QUERY_URI,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? PROJECTION_29 : ALL_PROJECTION,
                getSelection(), getSelectionArgs(), getSortOrder());
        try {
            // A null cursor throws here and falls to the catch, which leaves the empty list as the
            // result.
            int count = data.getCount();
            if (count > 0) {
                imageFolders = new ArrayList();

                int allMediaSumCount = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    // 存储统计每个文件夹下音频的数量
                    Map<Long, Long> countMap = new HashMap<>();
                    // First pass counts files per bucket. For example, rows in buckets A, A, B
                    // give {A:2, B:1}.
                    while (data.moveToNext()) {
                        // 获取音频路径
                        String path = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        // 获取文件夹ID
                        long id = data.getLong(data.getColumnIndexOrThrow(COLUMN_BUCKET_ID));
                        // 通过文件夹ID 获取文件夹下有多少音频
                        Long folderCount = countMap.get(id);
                        if (folderCount == null) {
                            folderCount = 1L;
                        } else {
                            folderCount = folderCount + 1L;
                        }
                        countMap.put(id, folderCount);
                    }
                    // 将音频文件夹存入到集合中
                    if (data.moveToFirst()) {
                        HashSet<Long> bucketIdHashSet = new HashSet<>();
                        do {
                            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            // 获取文件夹ID
                            long id = data.getLong(data.getColumnIndexOrThrow(COLUMN_BUCKET_ID));


                            // The set makes only the first row of each bucket create a folder.
                            // Because the cursor is ordered by date_modified DESC, that row is the
                            // bucket's most recently modified file, and it supplies the cover URI
                            // and MIME type.
                            if (!bucketIdHashSet.contains(id)) {
                                LocalMediaFolderBean imageFolder = new LocalMediaFolderBean();
                                imageFolder.setBucketId(id);
                                String folderName = data.getString(data.getColumnIndexOrThrow(COLUMN_BUCKET_DISPLAY_NAME));
                                String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));

                                if (!countMap.containsKey(id)) {
                                    continue;
                                }
                                // 获取文件夹中有多少音频
                                Long folderCount = countMap.get(id);
                                long albumId = data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                                imageFolder.setFolderName(folderName);
                                imageFolder.setFolderTotalNum(folderCount.intValue());
                                imageFolder.setFirstImagePath(getRealPathUri(albumId));
                                imageFolder.setFirstMimeType(mimeType);
                                imageFolders.add(imageFolder);

                                bucketIdHashSet.add(id);
                                // Each folder's count is added once, so the total equals the
                                // number of audio rows: 3 for {A:2, B:1}.
                                allMediaSumCount += folderCount;
                            }
                        } while (data.moveToNext());
                    }
                } else {
                    // Pre-Q rows are one per bucket with a count column, so no de-duplication is
                    // needed. count > 0 ensures moveToFirst lands on a row.
                    data.moveToFirst();
                    do {
                        LocalMediaFolderBean imageFolder = new LocalMediaFolderBean();
                        long bucketId = data.getLong(data.getColumnIndexOrThrow(COLUMN_BUCKET_ID));
                        String folderName = data.getString(data.getColumnIndexOrThrow(COLUMN_BUCKET_DISPLAY_NAME));//bucket_display_name
                        String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                        int folderTotalNum = data.getInt(data.getColumnIndexOrThrow(COLUMN_COUNT));
                        imageFolder.setBucketId(bucketId);
                        imageFolder.setFirstImagePath(data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                        imageFolder.setFolderName(folderName);
                        imageFolder.setFirstMimeType(mimeType);
                        imageFolder.setFolderTotalNum(folderTotalNum);
                        imageFolders.add(imageFolder);

                        //属于all的那个分类
                        allMediaSumCount = allMediaSumCount + folderTotalNum;

                    } while (data.moveToNext());
                }

                // The all-audio entry takes its cover from the cursor's first row: a content URI
                // from Q on, a file path before. It is inserted at index 0 with bucket id ALL.
                LocalMediaFolderBean allMediaFolder = new LocalMediaFolderBean();
                if (data.moveToFirst()) {
                    allMediaFolder.setFirstImagePath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getFirstUri(data) : getFirstUrl(data));
                    allMediaFolder.setFirstMimeType(getFirstCoverMimeType(data));
                }
                sortFolder(imageFolders);
                allMediaFolder.setFolderTotalNum(allMediaSumCount);
                allMediaFolder.setBucketId(ALL);
                String title = "所有音频";
                allMediaFolder.setFolderName(title);
                imageFolders.add(0, allMediaFolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every exit, including after a caught exception.
            if (data != null && !data.isClosed()) {
                data.close();
            }
        }

        return imageFolders;
    }


    /**
     * 处理所有文件夹的数据
     *
     * @param allAlbum
     */
    public final void handleAllAlbumData(List<LocalMediaFolderBean> allAlbum) {
        // Stops view updates once the activity is finishing or destroyed, since this also runs
        // from the permission callback.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // An empty list means no audio or a failed query. The no-data text is shown and the
        // adapter keeps whatever it held.
        if (allAlbum.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.tvNoData.setText("暂无数据");
            return;
        }
        LocalMediaFolderBean currentFolder;
        // A folder already held by SelectedManager takes priority. Otherwise the all-audio entry
        // at index 0 is chosen and stored, so loadMoreMediaData keeps paging the same folder.
        if (SelectedManager.getCurrentLocalMediaFolder() != null) {
            currentFolder = SelectedManager.getCurrentLocalMediaFolder();
        } else {
            //获取当前相册目录的最新的数据
            currentFolder = allAlbum.get(0);
            SelectedManager.setCurrentLocalMediaFolder(currentFolder);
        }

        loadFirstPageMediaData(currentFolder.getBucketId());
        binding.tvNoData.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载第一页数据
     *
     * @param bucketId 相册ID
     */
    public final void loadFirstPageMediaData(long bucketId) {
        // Resets paging so the next load-more asks for page 2.
        mPage = 1;
        binding.srl.setEnableLoadMore(true);
        // limit and pageSize are both PAGE_SIZE, so page 1 covers rows 0 to 49.
        MediaDataBean mediaDataBean = loadPageMediaData(bucketId, 1, PAGE_SIZE, PAGE_SIZE);
        handleFirstPageMedia(mediaDataBean.getData(), mediaDataBean.isHasNextMore());
    }

    /**
     * 加载更多媒体数据
     */
    public final void loadMoreMediaData() {
        // mPage advances before the query and stays advanced even if the page comes back empty.
        mPage++;
        LocalMediaFolderBean currentLocalMediaFolder = SelectedManager.getCurrentLocalMediaFolder();
        long bucketId;
        if (currentLocalMediaFolder != null) {
            bucketId = currentLocalMediaFolder.getBucketId();
        } else {
            // With no stored folder, bucket id 0 is used. It is not ALL, so the selection gains a
            // bucket_id=? clause bound to 0.
            bucketId = 0;
        }
        MediaDataBean mediaDataBean = loadPageMediaData(bucketId, mPage, PAGE_SIZE, PAGE_SIZE);
        handleMoreMediaData(mediaDataBean.getData(), mediaDataBean.isHasNextMore());
    }

    /**
     * 处理第一页媒体数据
     *
     * @param data
     * @param hasNextMore
     */
    public final void handleFirstPageMedia(List<LocalMediaBean> data, boolean hasNextMore) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Load-more follows hasNextMore, which is true whenever the raw cursor had rows, even if
        // every row was filtered out.
        binding.srl.setEnableLoadMore(hasNextMore);
        if (data == null) {
            return;
        }

        // If every row of the first page was filtered out, page 2 is pulled at once. That page is
        // added through addData rather than initData, and the call does not chain further.
        if (data.size() == 0) {
            loadMoreMediaData();
        } else {
            adapter.initData(data, false);
        }
    }

    /**
     * 处理更多媒体数据
     *
     * @param data
     * @param hasNextMore
     */
    public final void handleMoreMediaData(List<LocalMediaBean> data, boolean hasNextMore) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Load-more is turned off once a page's raw cursor comes back empty.
        binding.srl.setEnableLoadMore(hasNextMore);
        if (data == null) {
            return;
        }

        int size = data.size();
        if (size > 0) {
            // Only non-empty pages are appended. finishLoadMore runs in either case to end the
            // footer's loading state.
            adapter.addData(data);
            binding.tvNoData.setVisibility(View.INVISIBLE);
        }
        binding.srl.finishLoadMore();
    }

    /**
     * 加载媒体数据
     *
     * @param bucketId 相册Id，-1 查询的是所有文件
     */
    public final MediaDataBean loadPageMediaData(long bucketId, int page, int limit, int pageSize) {
        Cursor data = null;
        try {
            Bundle bundle = null;
            String limitSql = null;
            // For example, page 3 with pageSize 50 gives offset 100.
            int offset = (page - 1) * pageSize;
            String pageSelection = getPageSelection(bucketId);
            String[] pageSelectionArgs = getPageSelectionArgs(bucketId);
            // The bundle is built from O on but only passed to the query from R on, where it also
            // carries QUERY_ARG_SQL_LIMIT. Below R, the limit rides in the sort-order string
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bundle = createQueryArgsBundle(pageSelection, pageSelectionArgs, limit, offset, getSortOrder());
            }

            // Page -1 drops the limit and offset, so every matching row is returned.
            if (page == -1) {
                limitSql = getSortOrder();
            } else {
                // For example, page 2 gives 'date_modified DESC limit 50 offset 50'.
                limitSql = getSortOrder() + " limit " + limit + " offset " + offset;
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                data = getContentResolver().query(QUERY_URI, PROJECTION, bundle, null);
            } else {
                // Below R, selection and arguments are rebuilt with the same builders used for the
                // bundle above.
                data = getContentResolver().query(QUERY_URI, PROJECTION, getPageSelection(bucketId), getPageSelectionArgs(bucketId), limitSql);
            }

            List<LocalMediaBean> result = new ArrayList<>();
            int count = data.getCount();
            if (count > 0) {
                // Column indexes are looked up once per page and then reused for every row.
                int idColumn = data.getColumnIndexOrThrow(PROJECTION[0]);
                int pathColumn = data.getColumnIndexOrThrow(PROJECTION[1]);
                int mimeTypeColumn = data.getColumnIndexOrThrow(PROJECTION[2]);
                int widthColumn = data.getColumnIndexOrThrow(PROJECTION[3]);
                int heightColumn = data.getColumnIndexOrThrow(PROJECTION[4]);
                int durationColumn = data.getColumnIndexOrThrow(PROJECTION[5]);
                int sizeColumn = data.getColumnIndexOrThrow(PROJECTION[6]);
                int bucketDisplayNameColumn = data.getColumnIndexOrThrow(PROJECTION[7]);
                int displayNameColumn = data.getColumnIndexOrThrow(PROJECTION[8]);
                int folderIdColumn = data.getColumnIndexOrThrow(PROJECTION[9]);
                int dateAddedColumn = data.getColumnIndexOrThrow(PROJECTION[10]);//时间戳
                int orientationColumn = data.getColumnIndexOrThrow(PROJECTION[11]);//角度信息

                // count > 0 ensures moveToFirst lands on a row.
                data.moveToFirst();
                do {
                    long mediaId = data.getLong(idColumn);

                    String mimeType = data.getString(mimeTypeColumn);
                    String path = data.getString(pathColumn);
                    // From Q on, the item refers to the file by a content URI built from its id,
                    // and the raw path is kept alongside.
                    String realPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getRealPathUri(mediaId) : path;

                    // Files with a known path but an extension other than mp3, wav, flac, aac, m4a
                    // or amr are skipped; an empty path skips this check. continue inside the
                    // do-while still reaches moveToNext.
                    if (!TextUtils.isEmpty(path)) {
                        String ext = FileUtils.getFileExtension(path);
                        if (!"mp3".equals(ext) && !"wav".equals(ext) && !"flac".equals(ext) && !"aac".equals(ext) && !"m4a".equals(ext) && !"amr".equals(ext)) {
                            continue;
                        }
                    }

                    int w = data.getInt(widthColumn);
                    int h = data.getInt(heightColumn);
                    int orientation = data.getInt(orientationColumn);
                    // A stored rotation of 90 or 270 swaps the dimensions. For example, 1920x1080
                    // at 90 becomes w=1080, h=1920.
                    if (orientation == 90 || orientation == 270) {
                        w = data.getInt(heightColumn);
                        h = data.getInt(widthColumn);
                    }
                    long duration = data.getLong(durationColumn);
                    long size = data.getLong(sizeColumn);
                    String folderName = data.getString(bucketDisplayNameColumn);
                    String fileName = data.getString(displayNameColumn);
                    long folderId = data.getLong(folderIdColumn);
                    // Falls back to the last path segment when the display name column is empty.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = FileUtils.getFileName(path);
                    }
                    //时长小于1s或者大小为0的不是有效音频
                    if (duration < 1000 || size <= 0) {
                        // Rows under one second or with no size are skipped here as well as by the
                        // SQL conditions.
                        continue;
                    }

                    LocalMediaBean item = new LocalMediaBean(mediaId, realPath, path, fileName, folderName, duration, mimeType, w, h, size, folderId, data.getLong(dateAddedColumn), 0L, duration);

                    // Rows whose path no longer exists on disk are dropped, so a page can hold
                    // fewer than PAGE_SIZE items.
                    if (FileUtils.isFileExists(path)) {
                        result.add(item);
                    }
                } while (data.moveToNext());
            }
            // hasNextMore uses the raw cursor count, not the size of result. A last page of 12
            // rows still reports true, and only an empty page turns load-more off.
            return new MediaDataBean(data.getCount() > 0, result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (data != null && !data.isClosed()) {
                data.close();
            }
        }
        // Reached only after an exception; this default MediaDataBean goes to the handlers
        // unchanged.
        return new MediaDataBean();
    }

    /**
     * 用于加载所有音频文件夹的selection参数
     *
     * @return
     */
    public final String getSelection() {
        // Used only by the folder query. Unlike the paging selection, it has no file size
        // condition.
        return getSelectionArgsForAudioMediaCondition(getDurationCondition());
    }

    /**
     * 获取selection参数{@link #getSelection()}()对应的参数数组
     *
     * @return
     */
    public final String[] getSelectionArgs() {
        // Fills the single media_type=? placeholder. The folder selection has no bucket
        // placeholder, so this one value is the only argument.
        return new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)};
    }

    /**
     * 音频时长过滤条件
     *
     * @return 音频时长过滤条件
     */
    public final String getDurationCondition() {
        long maxS = Long.MAX_VALUE;
        long minS = 1000;

        // Yields '1000 <= duration and duration <= 9223372036854775807', so clips under one second
        // never reach folders or pages. The fixed locale keeps the numbers in ASCII digits
        // whatever the device locale.
        return String.format(Locale.CHINA, "%d <= " + COLUMN_DURATION + " and " + COLUMN_DURATION + " <= %d", minS, maxS);
    }

    /**
     * 文件大小过滤条件
     *
     * @return 文件大小过滤条件
     */
    public final String getFileSizeCondition() {
        long maxS = Long.MAX_VALUE;
        long minS = 1024;
        // Only paged queries use this, so files under 1024 bytes are left out of the lists but can
        // still be counted in folder totals.
        return String.format(Locale.CHINA, "%d <= _size and _size <= %d", minS, maxS);
    }

    /**
     * 查询音频 媒体文件
     *
     * @param durationCondition 过滤时长
     */
    public final String getSelectionArgsForAudioMediaCondition(String durationCondition) {
        StringBuilder selection = new StringBuilder();
        // From Q on the plain condition is used, and folders are grouped in memory by
        // loadAudioFolders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    .append("=?")
                    .append(NOT_GIF)
                    .append(" AND ")
                    .append(durationCondition);
        } else {
            // Before Q this builds '(media_type=? AND (...) ) AND <duration>) GROUP BY
            // (bucket_id'. The parentheses belong with those in GROUP_BY_BUCKET_Id.
            selection.append("(")
                    .append(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    .append("=?")
                    .append(NOT_GIF)
                    .append(") AND ").append(durationCondition)
                    .append(")")
                    .append(GROUP_BY_BUCKET_Id);
        }
        return selection.toString();
    }

    /**
     * 查询排序
     *
     * @return
     */
    public final String getSortOrder() {
        // Both folder and page queries share this order, which loadAudioFolders relies on to take
        // each bucket's newest file as its cover.
        return ORDER_BY;
    }

    /**
     * 获取音频的真实uri
     *
     * @param id 文件Id
     * @return
     */
    public final String getRealPathUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
    }

    public final void sortFolder(List<LocalMediaFolderBean> imageFolders) {
    }

    /**
     * 获取相册的第一个封面
     *
     * @param data
     */
    public final String getFirstUrl(Cursor data) {
        //_data -> 文件路径
        return data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
    }

    /**
     * 获取相册的第一个封面
     *
     * @param data
     */
    public final String getFirstUri(Cursor data) {
        // Builds the audio content URI from the current row's id, matching the item URIs used from
        // Q on.
        return getRealPathUri(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)));
    }

    /**
     * 获取第一个媒体的类型
     *
     * @param data
     * @return
     */
    public final String getFirstCoverMimeType(Cursor data) {
        // Reads the MIME type of whatever row the cursor is on.
        return data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
    }

    /**
     * 使用ContentResolver query方法的bundle参数
     *
     * @param selection
     * @param limit
     * @param offset
     * @param sortOrder
     * @return
     */
    public final Bundle createQueryArgsBundle(String selection,
                                         String[] selectionArgs,
                                         int limit,
                                         int offset,
                                         String sortOrder) {
        Bundle queryArgs = new Bundle();
        // Below O an empty bundle is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Limit and offset share one string; for example, page 3 gives '50 offset 100'.
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, limit + " offset " + offset);
            }
        }
        return queryArgs;
    }

    /**
     * 分页所需要的查询条件
     *
     * @param bucketId 相册id :-1 表示查询所有
     * @return
     */
    public final String getPageSelection(long bucketId) {
        // Unlike the folder query, paged selections also apply the file size condition.
        String durationCondition = getDurationCondition();
        String fileSizeCondition = getFileSizeCondition();
        return getPageSelectionArgsForAudioMediaCondition(bucketId, NOT_GIF, durationCondition, fileSizeCondition);
    }

    /**
     * 获取音频媒体类型的 SELECTION
     *
     * @param queryMimeCondition 过滤mineType
     * @return
     */
    public final String getPageSelectionArgsForAudioMediaCondition(long bucketId,
                                                              String queryMimeCondition,
                                                              String durationCondition,
                                                              String fileSizeCondition) {
        StringBuilder selection = new StringBuilder();
        selection.append("(");
        selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE);
        selection.append("=?");
        selection.append(queryMimeCondition);
        selection.append(" AND ");
        selection.append(durationCondition);
        selection.append(") AND ");
        // ALL adds only the size condition. Any other bucket adds bucket_id=? before it, giving
        // for example '(media_type=? ... ) AND bucket_id=? AND 1024 <= _size and _size <= ...'.
        if (bucketId == ALL) {
            selection.append(fileSizeCondition);
        } else {
            selection.append(COLUMN_BUCKET_ID);
            selection.append("=? AND ");
            selection.append(fileSizeCondition);
        }
        return selection.toString();
    }

    /**
     * 获取对应分页查询条件的selectionArgs参数，与getPageSelection()方法对应。
     *
     * @param bucketId 文件夹id
     * @return 分页查询条件
     */
    public final String[] getPageSelectionArgs(long bucketId) {
        // Always binds the audio media type, keeping these arguments aligned with
        // getPageSelection.
        return getSelectionArgsForPageSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, bucketId);
    }

    /**
     * 获取对应分页查询条件的selectionArgs参数，与getPageSelection()方法对应。
     *
     * @param mediaType 媒体类型
     * @param bucketId  文件夹id
     * @return 分页查询条件
     */
    public final String[] getSelectionArgsForPageSingleMediaType(int mediaType,
                                                            long bucketId) {
        // The argument count must match the placeholders: ALL has one, any other bucket has two,
        // in the order media type then bucket id.
        if (bucketId == ALL) {
            return new String[]{String.valueOf(mediaType)};
        } else {
            return new String[]{String.valueOf(mediaType), String.valueOf(bucketId)};
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated into binding by BaseActivity for this screen.
        return R.layout.activity_audio_pick;
    }
}
