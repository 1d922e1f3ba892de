/*
 * Resolves a picked-image Uri to a file path by scheme and authority: file Uris give their own
 * path, external-storage documents are joined to the storage directory, and media documents and
 * other Uris are looked up in the DATA column, giving null when nothing is found.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把选择图片得到的 Uri 转为文件路径
 */
public class PathUtil {

    /**
     * 文件 Uri 直接取路径；外部存储的文档 Uri 拼出路径；图片文档和其他内容 Uri 从媒体库查 DATA 列。
     * 查不到时返回 null
     */
    public static String getRealPath(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 文档 id 形如 "primary:DCIM/a.jpg" 或 "image:123"
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the part after the colon is used, appended to the external storage
                // directory.
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The part after the colon is the row id in the external images table.
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[] { parts[1] });
            }
        }
        // Document Uris of other authorities, and content Uris, are queried directly.
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Column 0 is DATA, the only column requested; no rows gives null, and the cursor is
            // closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
