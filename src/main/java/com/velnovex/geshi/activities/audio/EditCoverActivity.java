/*
 * Lets the user edit the ID3v2 text fields and cover image of one picked MP3 and saves the result
 * as a new file. initData takes the first picked audio, rejects anything but an "mp3" path, and
 * reserves a temporary output file. initView wires the two image pickers and the save button, then
 * initInfo shows the current cover and copies the tag fields into the text boxes. mp3File, tags
 * and bitmap are filled while loading or picking and read again when saving, so initView relies on
 * selAudio and destTempFile from initData. Saving writes the tags to the temporary file, moves it
 * into the output folder, records a Work row and opens the player.
 */
package com.velnovex.geshi.activities.audio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v23Tag;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.UnsupportedTagException;
import com.velnovex.geshi.activities.common.AudioPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityEditCoverBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.model.MetadataBean;
import com.velnovex.geshi.utils.FileSaveUtils;
import com.velnovex.geshi.utils.LocalAudioInfoUtils;
import com.velnovex.geshi.utils.NewVipUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class EditCoverActivity extends BaseActivity<ActivityEditCoverBinding> {
    /**
     * Only the first item of the picked list is used; any others are ignored.
     */
    public LocalMediaBean selAudio;
    /**
     * Output target for the rewritten MP3, so the source file is only read and never overwritten;
     * saveFile later moves it to its final name.
     */
    public File destTempFile;
    public Mp3File mp3File;
    /**
     * Same tag object as mp3File.getId3v2Tag() once load() succeeds; loadMp3Info reads from it,
     * while save() writes through mp3File.
     */
    public ID3v2 tags;
    /**
     * Current cover: the media thumbnail at start, replaced by any picked image; null at save time
     * clears the album image in the tag.
     */
    public Bitmap bitmap;

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        List<LocalMediaBean> selList = getIntent().getParcelableArrayListExtra("intent_audio_pick_result_data");
        if (selList != null && selList.size() > 0) {
            selAudio = selList.get(0);
        }
        if (null == selAudio) {
            return;
        }
        LogUtils.w(">>>ss>" + FileUtils.getFileExtension(selAudio.getRealPath()));
        // Only a lowercase "mp3" extension is accepted. Any other value, including "MP3", closes
        // the screen.
        // The extension check and load() use the file path: getRealPath() is a content:// URI without extension
        // on Android Q+, and mp3agic opens only files.
        if (!FileUtils.getFileExtension(selAudio.getPath()).equals("mp3")) {
            ToastUtils.showShort("仅支持修改mp3格式文件，请重新选择");
            finish();
            return;
        }
        destTempFile = FileSaveUtils.TEMP_FILE(this, "mp3");
    }

    @Override
    public void initView() {
        binding.navigation.tvTitle.setText("修改歌曲信息");
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        // The cover view and the cover field open the same image picker with the same request
        // code, so onActivityResult handles both in one case.
        binding.ivAlbumCover.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 100);
        });

        binding.etCover.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 100);
        });
        binding.btnSave.setOnClickListener(v -> {
            MetadataBean item;
            try {
                // The genre box must hold an integer; an empty box also fails parseInt and stops
                // the save with a toast before any gating or writing.
                item = new MetadataBean(binding.etTitle.getText().toString()
                        , binding.etArtist.getText().toString()
                        , binding.etComposer.getText().toString()
                        , binding.etAlbum.getText().toString()
                        , binding.etAlbumArtist.getText().toString()
                        , Integer.parseInt(binding.etType.getText().toString())
                        , binding.etYear.getText().toString()
                        , binding.etAudioTrack.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入正确的流派编号");
                return;
            }
            // Gating for non-VIP users: the check blocks only once isUseAudioCover reports a prior
            // use, so the first save goes through and saveFile then records that use.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseAudioCover()) {
                if (NewVipUtil.isShowLike(mActivity)) {
                    return;
                }
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            // The tag is written to the temporary path first; only a successful write leads to the
            // move and database insert.
            boolean result = save(destTempFile.getAbsolutePath(), item, bitmap);
            if (result) {
                saveFile();
            } else {
                ToastUtils.showShort("编码出错，保存失败");
            }
        });
        initInfo();
    }

    public final void initInfo() {
        // Thumbnail lookup uses the media id, while the tags are read from the file path below.
        bitmap = LocalAudioInfoUtils.loadThumbnail(this, selAudio.getId());
        if (null == bitmap) {
            Glide.with(this).load(R.mipmap.default_pic).into(binding.ivAlbumCover);
        } else {
            Glide.with(this).load(bitmap).into(binding.ivAlbumCover);
        }
        String path = selAudio.getPath();
        load(path);
    }

    public final void load(String path) {
        try {
            // If the constructor throws, mp3File stays null, the catch block returns early, and
            // save() later returns false.
            mp3File = new Mp3File(path);
            if (!mp3File.hasId3v2Tag()) {
                // Files without an ID3v2 tag get an empty v2.3 tag, so the fields load as blank
                // and saving creates the tag.
                mp3File.setId3v2Tag(new ID3v23Tag());
            }
            tags = mp3File.getId3v2Tag();
            loadMp3Info();
        } catch (IOException | UnsupportedTagException | InvalidDataException e) {
            e.printStackTrace();
            if (mp3File == null) {
                return;
            }
            // Recovery after a failure past construction: the existing tag is discarded and an
            // empty one is shown and saved instead.
            mp3File.setId3v2Tag(new ID3v23Tag());
            tags = mp3File.getId3v2Tag();
            loadMp3Info();
        }
    }

    public final void loadMp3Info() {
        LogUtils.w(">>>>" + tags.getTitle());
        LogUtils.w(">>>>" + tags.getArtist());
        LogUtils.w(">>>>" + tags.getComposer());
        LogUtils.w(">>>>" + tags.getAlbum());
        LogUtils.w(">>>>" + tags.getAlbumArtist());
        LogUtils.w(">>>>" + tags.getGenre());
        LogUtils.w(">>>>" + tags.getYear());
        LogUtils.w(">>>>" + tags.getTrack());
        // Null text fields become "" so the text boxes show nothing instead of "null"; genre is an
        // int, so it is passed through as is.
        MetadataBean item = new MetadataBean(
                tags.getTitle() != null ? tags.getTitle() : ""
                , tags.getArtist() != null ? tags.getArtist() : ""
                , tags.getComposer() != null ? tags.getComposer() : ""
                , tags.getAlbum() != null ? tags.getAlbum() : ""
                , tags.getAlbumArtist() != null ? tags.getAlbumArtist() : ""
                , tags.getGenre()
                , tags.getYear() != null ? tags.getYear() : ""
                , tags.getTrack() != null ? tags.getTrack() : "");
        loadTags(item);
    }

    public final void loadTags(MetadataBean item) {
        binding.etTitle.setText(item.getTitle());
        binding.etArtist.setText(item.getArtist());
        binding.etComposer.setText(item.getComposer());
        binding.etAlbum.setText(item.getAlbum());
        binding.etAlbumArtist.setText(item.getAlbumArtist());
        // Genre is shown as its number and parsed back with Integer.parseInt on save.
        binding.etType.setText(String.valueOf(item.getGenre()));
        binding.etYear.setText(item.getYear());
        binding.etAudioTrack.setText(item.getTrack());
    }


    /**
     * Overwrites each text frame with the form values, then sets or clears the cover, and writes a
     * full copy to path; any exception during the write reports false.
     */
    public final boolean save(String path, MetadataBean metadataBean, Bitmap art) {
        if (mp3File == null) {
            return false;
        }
        mp3File.getId3v2Tag().setTitle(metadataBean.getTitle());
        mp3File.getId3v2Tag().setArtist(metadataBean.getArtist());
        mp3File.getId3v2Tag().setComposer(metadataBean.getComposer());
        mp3File.getId3v2Tag().setAlbum(metadataBean.getAlbum());
        mp3File.getId3v2Tag().setAlbumArtist(metadataBean.getAlbumArtist());
        mp3File.getId3v2Tag().setGenre(metadataBean.getGenre());
        mp3File.getId3v2Tag().setYear(metadataBean.getYear());
        mp3File.getId3v2Tag().setTrack(metadataBean.getTrack());
        if (art == null) {
            mp3File.getId3v2Tag().clearAlbumImage();
        } else {
            // Bitmaps are re-encoded as JPEG here, whatever format the picked image had.
            mp3File.getId3v2Tag().setAlbumImage(getJpegByteArrayFromBitmap(art), "image/jpg");
        }

        try {
            mp3File.save(path);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final void saveFile() {
        // A save by a non-VIP user marks the one-time use, which makes the check in the save
        // button block the next attempt.
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseAudioCover()) {
            NewVipUtil.setSpIsUseAudioCover();
        }
        Date date = new Date();
        // The name combines a month-day and hour-minute-second stamp with a fixed suffix and the
        // temporary file's extension, so saves in different seconds do not collide.
        String fileName = TimeUtils.date2String(date, "MMdd_HH时mm分ss秒")
                + "_修改封面" + "." + FileUtils.getFileExtension(destTempFile);
        File audioFile = new File(FileConstant.DEST_FILE_DIR, fileName);
        // When the move fails, nothing is recorded or shown, and the user gets no message.
        boolean move = FileUtils.move(destTempFile, audioFile);
        if (move) {
            Work work = new Work(FileUtils.getFileName(audioFile.getAbsolutePath()),
                    audioFile.getAbsolutePath(),
                    System.currentTimeMillis());
            work.setFileType(1);
            // The row id returned by the insert is stored on the Work before it is passed to the
            // player screen.
            work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
            //通知系统相册刷新
            MediaScannerConnection.scanFile(this, new String[]{audioFile.getAbsolutePath()}, null, null);
            ToastUtils.showShort("处理成功并保存到首页-文件下");
            AudioPlayActivity.actionStart(mActivity, audioFile.getName(), work);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri;
        switch (requestCode) {
            case 100:
                // Without returned data the picker result is ignored and the previous bitmap stays
                // in use.
                if (data == null) {
                    return;
                }
                try {
                    imageUri = data.getData();
                    // The decoded bitmap is what gets written into the tag; Glide loads the same
                    // URI only for display.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    Glide.with(this).load(imageUri).into(binding.ivAlbumCover);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public final byte[] getJpegByteArrayFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG as close to the source bitmap as the format allows, at the
        // cost of a larger tag.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }


    /**
     * Layout inflated by BaseActivity and bound to ActivityEditCoverBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_cover;
    }
}
