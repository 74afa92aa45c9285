/*
 * Image and file helpers that read an image's pixel size from its header without decoding the
 * pixels, delete the files under a directory, and report a file's size in bytes. delFolder first
 * empties the folder through delAllFile and then asks to delete the folder itself. getFileSize
 * opens the file as a stream to measure it.
 */
package com.huantansheng.easyphotos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ImgFileUtils {
    private static final String TAG = "ImgUtils";
    /**
     * 获取图片宽高
     */
    public static ArrayList<Integer> getImageInfo(String  srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is parsed, so no pixel memory is allocated and the sizes arrive through
        // options.
        options.inJustDecodeBounds = true;// 只读取图片尺寸
        // bitmap对象为空证明并没有读取到 图片数据
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            Log.e(TAG, "通过options获取到的bitmap为空 ===");
        }
        // BitmapFactory sets outWidth and outHeight to -1 when the file could not be decoded, so
        // callers may see -1 here.
        int mImageWidth = options.outWidth;
        int mImageHeight = options.outHeight;
        // Width always sits at index 0 and height at index 1.
        ArrayList<Integer> sizes=new ArrayList<>();
        sizes.add(mImageWidth);
        sizes.add(mImageHeight);

        Log.i(TAG, "通过Options获取到的图片大小"+ "width:"+mImageWidth+" height: "+mImageHeight);
        return sizes;
    }


    /**
     *
     * 删除目录下的所有文件（子目录中的文件递归删除）
     * @param path 目录的文件路径
     */
    public static void delAllFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return ;
        }

        if (!dir.isDirectory()) {
            return ;
        }

        // list() gives bare names, so each one is joined to path below to form a usable path.
        String[] content = dir.list();//取得当前目录下所有文件和文件夹
        for (int i = 0; i < content.length; i++) {
            File temp = null;
            // Avoids a doubled separator when path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + content[i]);
            } else {
                temp = new File(path + File.separator + content[i]);
            }

            // Files are deleted at every depth; the subdirectories themselves are only emptied,
            // not removed.
            if (temp.isFile()) {
                temp.delete();//删除文件
            }
            if (temp.isDirectory()) {//如果是子文件夹
                delAllFile(path + "/" + content[i]);     //递归
            }
        }
    }

    /**
     * Any exception is caught and printed, so the caller gets no sign of failure.
     */
    public void delFolder(String path) {
        try {
            //删除完里面所有内容
            delAllFile(path);
            String filePath = path.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            //删除空文件夹
            myFilePath.delete();
        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();
        }
    }


    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File f){
        long size = 0;
        try {
            if (f.exists())
            {
                try (FileInputStream fis = new FileInputStream(f)) {
                    // On a freshly opened stream available() reports the bytes left to read, which
                    // is the whole file, as an int.
                    size  = fis.available();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays 0 when the file does not exist or opening or reading it fails.
        return size;
    }

}
