/*
 * Keeps one process-wide instance that schedules a two-second timer task each time an activity
 * pauses and cancels the newest pending task when an activity resumes. A task that fires without
 * being cancelled posts to its activity's UI thread and removes itself from the shared list.
 * onPause and onResume must be called in pairs from the activity lifecycle so the list stays
 * balanced. The same instance also compares a signature string with Cons.sign.
 */
package com.fenvorix.xiuyan.utils.safe;

import android.app.Activity;

import com.fenvorix.xiuyan.base.Cons;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//防劫持
public class AntiHijackingUtils {


    private Timer timer = null;
    private List<MyTimerTask> tasks = null;
    /**
     * Created on the first getinstance call and reused for the rest of the process.
     */
    private static AntiHijackingUtils anti_hijackingUtils;

    private AntiHijackingUtils() {
        tasks = new ArrayList<>();
        timer = new Timer();
    }

    public static AntiHijackingUtils getinstance() {
        if (anti_hijackingUtils == null) {
            anti_hijackingUtils = new AntiHijackingUtils();
        }
        return anti_hijackingUtils;
    }


    /**
     * activity的onPause()中调用
     */
    public void onPause(Activity activity) {
        MyTimerTask myTimerTask = new MyTimerTask(activity);
        tasks.add(myTimerTask);
        timer.schedule(myTimerTask, 2000);// 两秒后执行，期间回到前台则被取消

    }

    /**
     * activity的onResume()中调用
     */
    public void onResume() {
        // Guards against a resume with no pending pause, such as the first onResume after launch;
        // only the most recently added task is cancelled.
        if (tasks.size() > 0) {
            tasks.get(tasks.size() - 1).setCanRun(false);// 已回到前台，取消最后一个定时任务
            tasks.remove(tasks.size() - 1);
        }
    }

    /**
     * 判断签名
     */
    protected boolean onCheckSignature(String sign) {
        return Cons.sign.equals(sign);
    }

    class MyTimerTask extends TimerTask {

        private Activity activity;  //启动计时任务的activity
        private boolean canRun = true;// 是否允许运行，回到前台时会被设为false

        public MyTimerTask(Activity activity) {
            this.activity = activity;
        }

        /**
         * 设置是否运行
         */
        public void setCanRun(boolean canRun) {
            this.canRun = canRun;
        }

        @Override
        public void run() {
            // 退出当前activity两秒内没有回到前台，则移除该任务
            activity.runOnUiThread(new Runnable() {  // UI thread
                @Override
                public void run() {
                    if (canRun) {
                        tasks.remove(MyTimerTask.this);
                    }
                }
            });
        }
    }
}
