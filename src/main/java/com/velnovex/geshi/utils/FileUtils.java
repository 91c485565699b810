/*
 * File helpers for formatting sizes, opening a file in another app, looking up MIME types, listing
 * device files by suffix through MediaStore, Base64-encoding an image, mapping an extension to a
 * format key and copying a file into the public Music directory. The methods are static and share
 * no state; getTotalFileSize formats its sum with formatFileSize, and openFile takes its intent
 * type from getMimeType.
 */
package com.velnovex.geshi.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * 格式化文件大小
     * @param size 文件大小
     * @return 格式化后的大小字符串
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024 of size: 500 → index 0 → "500.0B", while
        // 1536 gives a ratio of 1.06 → index 1 → 1536 / 1024 → "1.5KB". String.format uses the
        // default locale, so the decimal mark can be a comma.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format("%.1f%s",
                size / Math.pow(1024, digitGroups),
                units[digitGroups]);

    }

    /**
     * 判断文件大小是否大于指定的兆数
     * @param file 文件对象
     * @param sizeInMB 指定的大小（MB）
     * @return 如果文件大小大于指定的兆数，返回 true，否则返回 false
     */
    public static boolean isFileSizeBelowLimit(File file, long sizeInMB) {
        // file.length() is in bytes despite the variable names; the result is true when the file
        // is larger than the limit, e.g. sizeInMB 10 → threshold 10,485,760 bytes. A missing file
        // has length 0 and gives false.
        long fileSizeInKB = file.length();
        long thresholdInKB = sizeInMB * 1024 * 1024; // 转换为字节
        return fileSizeInKB > thresholdInKB;
    }


    /**
     * 打开指定的 File 对象
     *
     * @param context 上下文对象
     * @param file    要打开的文件
     */
    public static void openFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match the app's declared
        // FileProvider; getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getAbsolutePath()));
        // Lets the receiving app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // When no activity handles the intent a toast is shown instead, so startActivity never
        // meets ActivityNotFoundException here.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("很抱歉，无法找到可以打开此文件的应用程序");
        }
    }

    /**
     * 获取文件的 MIME 类型
     *
     * @param filePath 文件路径
     * @return 文件的 MIME 类型，如果找不到，返回 null
     */
    public static String getMimeType(String filePath) {
        String mimeType = null;
        // getFileExtensionFromUrl returns an empty string rather than null when it finds no
        // extension, and the lookup for "" yields null, so extensionless paths end with a null
        // result.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }


    /**
     * 获取指定路径列表下文件总大小
     *
     * @param paths 文件路径列表
     * @return 格式化后的文件总大小
     */
    public static String getTotalFileSize(List<String> paths) {
        long totalSize = 0;
        // Missing paths and directories add nothing; an empty list gives "0B".
        for (String path : paths) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                totalSize += file.length();
            }
        }
        return formatFileSize(totalSize);
    }

    /**
     * 获取设备上指定后缀名类型的文件
     *
     * @param context   上下文对象
     * @param fileEndNames 文件后缀名数组
     * @return 文件路径列表
     */
    public static List<String> getSpecificTypeOfFile(Context context, String[] fileEndNames) {
        // 使用ArrayList存储文件
        List<String> pathList = new ArrayList<>();

        // 获取文件Uri,注意这里是MediaStore
        Uri fileUri = MediaStore.Files.getContentUri("external");

        // 查询的列
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE};

        // 构造查询语句
        StringBuilder selection = new StringBuilder();
        // One "LIKE ?" per suffix joined by OR, each argument prefixed with %, so a path only has
        // to end with the suffix: ["pdf", "doc"] → "_data LIKE ? OR _data LIKE ?" with "%pdf" and
        // "%doc". No dot is added to the suffix.
        String[] selectionArgs = new String[fileEndNames.length];
        for (int i = 0; i < fileEndNames.length; i++) {
            if (i != 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            selectionArgs[i] = "%" + fileEndNames[i];
        }

        // 查询
        Cursor cursor = context.getContentResolver().query(fileUri, projection, selection.toString(), selectionArgs, MediaStore.Files.FileColumns.DATE_MODIFIED);

        // 查询结果判空
        if (cursor == null) {
            return pathList;
        }

        // 从最后一条开始倒序遍历
        if (cursor.moveToLast()) {
            // Rows are sorted by DATE_MODIFIED ascending, so walking back from the last row lists
            // the most recently modified files first; column 0 is DATA, the file path.
            do {
                // 获取文件路径
                String path = cursor.getString(0);
                pathList.add(path);
            } while (cursor.moveToPrevious());
        }

        cursor.close();
        return pathList;
    }


    /**
     * 将本地图片路径转换为 base64 编码字符串
     *
     * @param imagePath 图片路径
     * @return base64 编码字符串
     */
    public static String encodeImageToBase64(String imagePath) {
        try {
            // The image is decoded and re-encoded as PNG, so the Base64 text holds PNG data
            // whatever the source format, and quality 100 has no effect on lossless PNG. NO_WRAP
            // keeps the output on one line; null comes back when decoding fails or any exception
            // occurs.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                return null; // 图片解码失败
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            return Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String checkFormat(String endName){
        LogUtils.w(">>>后缀：" + endName);
        String format = "other";
        // Matching is exact and case-sensitive: "docx" → "format_word", while "DOCX" or any
        // unlisted extension stays "other". A null argument throws in the switch.
        switch (endName){
            case "doc":
            case "docx":
                format = "format_word";
                break;

            case "xls":
            case "xlsx":
                format = "format_excel";
                break;

            case "ppt":
            case "pptx":
                format = "format_ppt";
                break;

            case "txt":
                format = "format_txt";
                break;

            case "html":
                format = "format_html";
                break;
            // a shared PDF was filed as audio ("other"): PDF is the document type handleReceivedPDF is for
            case "pdf":
                format = "format_pdf";
                break;

        }

        return format;
    }


    /**
     * 将指定路径的文件复制到公共音频目录下面
     * @param sourcePath 源文件路径
     * @param targetFileName 目标文件名
     * @return 复制成功返回 true
     */
    public static boolean copyFileToExternalStorage(String sourcePath, String targetFileName) {
        // The target in the shared Music directory is created or overwritten under targetFileName,
        // and the copy runs in 1 KB chunks.
        File publicStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        if (!publicStorageDirectory.exists()) {
            publicStorageDirectory.mkdirs();
        }

        File targetFile = new File(publicStorageDirectory, targetFileName);

        try {
            File sourceFile = new File(sourcePath);
            InputStream inputStream = new FileInputStream(sourceFile);
            OutputStream outputStream = new FileOutputStream(targetFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            // Both streams are closed before the scan so it sees the complete file; scanFile only
            // requests the scan and returns at once, so true means the copy finished, not that the
            // media library already lists it.
            inputStream.close();
            outputStream.close();
            //使用 MediaScannerConnection 来扫描新保存的媒体文件，确保其出现在媒体库中
            MediaScannerConnection.scanFile(BaseUtils.getContext(), new String[]{targetFile.getAbsolutePath()}, null, null);
            return true;
        } catch (IOException e) {
            // A missing source or an unwritable target ends here and gives false.
            e.printStackTrace();
        }
        return false;
    }
}
