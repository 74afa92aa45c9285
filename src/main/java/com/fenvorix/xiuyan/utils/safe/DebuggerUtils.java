/*
 * Runs startup checks that end the process with System.exit(0) when the app is marked debuggable,
 * when its signing string does not match the stored one, or when a debugger or tracer is detected.
 * After these one-time checks, checkDebuggableInNotDebugModel starts a background thread that
 * repeats the debugger, local-port and TracerPid checks every 300 ms for the life of the process.
 * Finally it uses reflection to set a static flag on a hooking framework's bridge class, if that
 * class can be loaded.
 */
package com.fenvorix.xiuyan.utils.safe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Debug;

import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.utils.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;

//调试安全
public class DebuggerUtils {

    /**
     * Tests FLAG_DEBUGGABLE in the application flags; any exception leaves the result false, so
     * this check passes.
     */
    private static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = context.getApplicationInfo();
            debuggable = (0 != ((ApplicationInfo.FLAG_DEBUGGABLE) & appinfo.flags));
        } catch (Exception e) {

        }

        return debuggable;
    }

    public static void checkDebuggableInNotDebugModel(Context context) {
        //当前程序可被调试
        if (isDebuggable(context)) {
            System.exit(0);
        }

        //签名不匹配
        if (!AntiHijackingUtils.getinstance().onCheckSignature(getSignature())) {
            System.exit(0);
        }
        //启动一个线程定时检测是否被调试
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loops forever; an interrupt is only logged, so the thread never ends.
                do {
                    try {
                        Thread.sleep(300);
                        //在被调试的时候
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        //检测调试端口是否被占用
                        if (isLoclePortUsing(23946)) {
                            System.exit(0);
                        }
                        //检测是否被调试
                        if (isUnderTraced()) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (true);
            }
        }, "SafeGuardThread").start();
        //在被调试的时候
        if (isUnderTraced()) {
            System.exit(0);
        }

        //禁用Xposed框架的注入
        checkDebuggable();
    }


    private static void checkDebuggable() {
        try {
            // If the class cannot be loaded or the field is missing, the exception is only logged
            // and nothing is changed.
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Class<?> xposedBridge = loader.loadClass("de.robv.android.xposed.XposedBridge");
            Field field = xposedBridge.getDeclaredField("disableHooks");
            field.setAccessible(true);
            field.set(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否正在被调试
     */
    private static boolean isUnderTraced() {
        // Reads the process's own status file and looks for a line such as "TracerPid:\t1234"; a
        // non-zero number after the colon means a tracer is attached. Any read or parse error
        // returns false.
        int pid = android.os.Process.myPid();

        String path = String.format(Locale.US, "/proc/%d/status", pid);
        File file = new File(path);
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] strings = line.split(":");
                    if (strings.length == 2 && Integer.parseInt(strings[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Result is MD5(Cons.SIGN_ARG + package name), then the char form of every signing certificate
     * in order, then the literal "appsign=".
     */
    private static String getSignature() {
        Context context = MyApplication.INSTANCE.getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            StringBuilder signStr = new StringBuilder();
            for (Signature signature : info.signatures) {
                signStr.append(signature.toCharsString());
            }
            // Inserting at index 0 places the digest in front of the certificate strings already
            // appended.
            signStr.insert(0, MD5.getMessageDigest(Cons.SIGN_ARG + context.getPackageName()));
            signStr.append("appsign=");
            return signStr.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isLoclePortUsing(int port) {
        // Starts as true, so any exception from isPortUsing counts as the port being in use.
        boolean flag = true;
        try {
            flag = isPortUsing("127.0.0.1", port);
        } catch (Exception e) {
        }
        return flag;
    }

    public static boolean isPortUsing(String host, int port) throws UnknownHostException {
        boolean flag = false;
        InetAddress theAddress = InetAddress.getByName(host);
        try {
            // The connection is only a probe; any IOException, such as a refused connection,
            // leaves flag false.
            Socket socket = new Socket(theAddress, port);
            flag = true;
        } catch (IOException e) {

        }
        return flag;
    }
}
