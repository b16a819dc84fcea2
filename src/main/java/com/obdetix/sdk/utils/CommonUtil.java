/*
 * Installs a process-wide crash handler and copies bundled asset files to disk. On any uncaught
 * exception, the handler logs it, shows a toast from a helper thread, waits three seconds, opens
 * the home screen and ends the process. copyFile2Path streams an asset from the SDK application
 * context to a file path and reports whether the copy finished.
 */
package com.obdetix.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.obdetix.sdk.SdkApplication;
import com.obdetix.sdk.log.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonUtil {
    public static final String TAG = CommonUtil.class.getSimpleName();
    public static void handleUncaughtException (final Context ctx) {
        // Replaces the default handler for every thread in the process, not only for the calling
        // thread.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    StringWriter stringWriter = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(stringWriter);
                    ex.printStackTrace(printWriter);
                    printWriter.close();
                    stringWriter.close();

                    KLog.error(TAG,"handleUncaughtException",null, new Exception(ex));
                    // The toast is shown from a new thread with its own Looper, because the
                    // crashing thread may be the main thread, whose message loop has stopped.
                    new Thread(){
                        @Override
                        public void run() {
                            Looper.prepare(); //子线程需先准备 Looper 才能显示 Toast
                            Toast.makeText(ctx.getApplicationContext(),"很抱歉，程序出现异常，即将退出。",
                                    Toast.LENGTH_LONG).show();
                            Looper.loop();
                        }
                    }.start();
                    // The three-second sleep gives the toast time to appear before the process
                    // exits.
                    Thread.sleep(3000);

                    // 退出程序
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // NEW_TASK is required because ctx may not be an Activity; the home screen is
                    // brought to the front before exit.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ctx.startActivity(intent);
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {}
            }
        });
    }

    public static boolean copyFile2Path(String apkFilePath, String dstPath) {
        FileOutputStream outStream = null;
        InputStream zipFileInputStream = null;
        boolean copySuses = false;
        try {
            // apkFilePath names a file inside the assets of SdkApplication.getContext(), not a
            // file-system path; the file at dstPath is created or overwritten.
            zipFileInputStream = SdkApplication.getContext().getAssets().open(apkFilePath);
            File dstPathFile = new File(dstPath);
            outStream = new FileOutputStream(dstPathFile);
            byte buffer[] = new byte[1024];
            int size = 0;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((size = zipFileInputStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, size);
            }
            copySuses = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns false; the finally block still closes whichever streams were
            // opened.
            return copySuses;
        }finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (zipFileInputStream != null) {
                    zipFileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return copySuses;
    }
}
