/*
 * Static Android bitmap helpers for shrinking images. Some re-encode a bitmap as JPEG at falling
 * quality until its byte size drops under a bound. Some decode a file with a sample size picked
 * from target dimensions, or scale a file to exact dimensions. The helpers that write files end in
 * a JPEG write, either through saveBitmap or directly. Apart from saveBitmap, every method catches
 * its own exceptions, printing or ignoring them, so callers learn of failure only from a null
 * return or a missing file.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Built once when the class loads. The path ends in a slash, so a file name can be appended
     * directly.
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/belribex/imgs/";

    /**
     * The JPEG quality starts at 100. Because each pass encodes before lowering the quality, the
     * qualities tried are 100, 100, 90, and so on down to 0. The loop stops at the first encoding
     * whose length divided by 1024, in integer division, is at most 100, which means under 103424
     * bytes. It also stops after quality 0.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        // Decodes the compressed bytes back into a new Bitmap. Its memory use depends on pixel
        // count, not on the 100 KB bound.
        ByteArrayInputStream isBmp = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBmp, null, null);
    }

    /**
     * 计算图片的缩放值
     * 
     * @param srcPath
     * @param targetPath
     * @param reqWidth
     * @param reqHeight
     */
    public static Bitmap decodeSampledToFile(String srcPath, String targetPath, int reqWidth, int reqHeight) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 设置了此属性—一定要设置为true，才能获取到图片的宽和高

            // With inJustDecodeBounds set, this call only fills outWidth and outHeight.
            BitmapFactory.decodeFile(srcPath, options);
            float srcWidth = options.outWidth;
            float srcHeight = options.outHeight; // 得到图片的宽和高

            // Example: a 3000x2000 source with a 800x600 request gives widthScale ceil(3.75)=4 and
            // heightScale ceil(3.33)=4. The scales are equal, so the else branch sets inSampleSize
            // to 4.
            int widthScale = (int) Math.ceil(srcWidth / reqWidth);
            int heightScale = (int) Math.ceil(srcHeight / reqHeight);
            options.inSampleSize = 1; // 默认缩小比例为1，表示原图比例压缩
            // 如果按照宽缩放比例和高缩放比例，有大于1的，则说明缩放比例足够
            if (widthScale > 1 || heightScale > 1) {
                // 取较大的缩放比例进行压缩
                if (widthScale > heightScale) {
                    options.inSampleSize = widthScale;
                } else {
                    options.inSampleSize = heightScale;
                }
            }
            // 注意：此处，一定要将这个值赋值为false，否则无法获取到Bitmap的数据信息
            options.inJustDecodeBounds = false;
            Bitmap destBitmap = BitmapFactory.decodeFile(srcPath, options);
            // 将生成的Bitmap保存到SD卡上
            saveBitmap(destBitmap, targetPath);
            // 保存完成后，释放Bitmap空间
            if (destBitmap != null && !destBitmap.isRecycled()) {
                // The bitmap is only written to disk and never returned, so it is freed here.
                destBitmap.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null on every path; the only output is the file at targetPath.
        return null;
    }

    /**
     * 计算图片的缩放值
     * 
     * @param srcPath
     * @param reqWidth
     * @param reqHeight
     */
    public static Bitmap decodeSampled(String srcPath, int reqWidth, int reqHeight) {
        // Sizes the image with the same steps as decodeSampledToFile, so keep the two in step.
        // Returns the decoded bitmap, or null if decoding fails or throws.
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 设置了此属性—一定要设置为true，才能获取到图片的宽和高

            BitmapFactory.decodeFile(srcPath, options);
            float srcWidth = options.outWidth;
            float srcHeight = options.outHeight; // 得到图片的宽和高

            int widthScale = (int) Math.ceil(srcWidth / reqWidth);
            int heightScale = (int) Math.ceil(srcHeight / reqHeight);
            options.inSampleSize = 1; // 默认缩小比例为1，表示原图比例压缩
            // 如果按照宽缩放比例和高缩放比例，有大于1的，则说明缩放比例足够
            if (widthScale > 1 || heightScale > 1) {
                // 取较大的缩放比例进行压缩
                if (widthScale > heightScale) {
                    options.inSampleSize = widthScale;
                } else {
                    options.inSampleSize = heightScale;
                }
            }
            // 注意：此处，一定要将这个值赋值为false，否则无法获取到Bitmap的数据信息
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(srcPath, options);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes bm as a quality-100 JPEG. A null bm throws NullPointerException, and I/O errors reach
     * the caller.
     */
    public static void saveBitmap(Bitmap bm, String targetPath) throws Exception {
        File destFile = new File(targetPath);
        if (destFile.exists()) {
            destFile.delete();
        }
        File targetFile = new File(targetPath);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile));
        bm.compress(CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }

    /**
     * 压缩并保存图片
     * 
     * @param srcPath
     * @param targetPath
     * @param maxSize
     */
    public static void compressAndSave(String srcPath, String targetPath, int maxSize) {
        // Every exception is swallowed, so a failure gives no signal beyond a missing or unchanged
        // file.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length / 1024 > 400 && options >= 0) {
                baos.reset();
                bitmap.compress(CompressFormat.JPEG, options, baos);
                // Qualities tried are 100, 100, 50 and 0. The loop keeps going while the encoding
                // is 410624 bytes or more, which means more than 400 KB by integer division.
                options -= 50;
            }
            ByteArrayInputStream isBmp = new ByteArrayInputStream(baos.toByteArray());
            Bitmap compressed = BitmapFactory.decodeStream(isBmp, null, null);

            saveBitmap(compressed, targetPath);
        } catch (Exception e) {

        }
    }

    /**
     * 缩放并保存图片
     * 
     * @param srcPath
     * @param targetPath
     * @param width
     * @param height
     */
    public static void scaleAndSave(String srcPath, String targetPath, int width, int height, int maxSize) {
        // Scales to exactly width by height and ignores aspect ratio. For example, a 1000x500
        // source at 200x200 uses factors 0.2 and 0.4. maxSize is used as the JPEG quality. Only
        // I/O exceptions are caught, so a source that fails to decode gives a null bitmap, and the
        // resulting NullPointerException reaches the caller.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();

            Matrix matrix = new Matrix();
            matrix.postScale(((float) width / bmpWidth), ((float) height / bmpHeight));

            // Passing false turns off bilinear filtering, so scaling is faster but coarser.
            Bitmap resizetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, false);
            File destFile = new File(targetPath);
            FileOutputStream fos = new FileOutputStream(destFile);
            if (resizetBitmap.compress(CompressFormat.JPEG, maxSize, fos)) {
                fos.flush();
                fos.close();
            }

            // When the matrix leaves the size unchanged, createBitmap can return the source object
            // itself. The isRecycled checks stop that object from being recycled twice.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!resizetBitmap.isRecycled()) {
                resizetBitmap.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
