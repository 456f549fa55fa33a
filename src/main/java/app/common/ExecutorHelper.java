/*
 * Keeps one process-wide helper that runs Runnables. The choice is made once, when the class
 * loads: on Android it is the subclass that posts every task to the main looper, and elsewhere it
 * is the base class, which runs tasks on a cached thread pool. Callers call getInstance and then
 * execute, and execute asks getExecutor for an executor on each call.
 */
package app.common;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
* 執行緒池輔助工具類
* */
public class ExecutorHelper {

    // ExecutorHelper實例
    private static final ExecutorHelper instance;
    // 靜態區塊
    static{
        // The static block runs when the class is first loaded, so the instance is already fixed
        // by the time getInstance can be called.
        instance = createInstance();
    }

    /**
    * 檢測環境
    * */
    private static ExecutorHelper createInstance(){
        try {
            // 嘗試加載android.os.Build
            Class.forName("android.os.Build");
            // If Build loads but reports SDK_INT 0, this check fails and the thread-pool helper is
            // used.
            if(Build.VERSION.SDK_INT != 0){

                // 如果能夠加載到android.os.Build且SDK版本不為0,可以判定為android環境,此時啟用主執行緒執行器
                return new MainExecutorHelper();
            }
        } catch (ClassNotFoundException ignored) {
            // 加載不到android.os.Build則不作處理
        }

        // 默認
        return new ExecutorHelper();
    }

    // 獲取單例
    public static ExecutorHelper getInstance(){
        return instance;
    }

    // 獲取執行器物件
    public Executor getExecutor(){
        // Each call creates a new cached pool, so each execute starts on a fresh pool rather than
        // sharing one.
        return Executors.newCachedThreadPool();
    }

    // 執行執行緒
    public void execute(Runnable runnable){getExecutor().execute(runnable);}

    // 主執行緒執行器
    static class MainExecutorHelper extends ExecutorHelper{
        /**
         * On Android every task is posted to the main thread, so execute never runs off the UI
         * thread there.
         */
        @Override
        public Executor getExecutor()
        {return new MainThreadExecutor();}

        // 主執行緒執行器輔助內部類
        static class MainThreadExecutor implements Executor{
            /**
             * The Handler is bound to the main looper when the executor is built, and getExecutor
             * builds a new executor on every call.
             */
            private final Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void execute(Runnable runnable)
            {handler.post(runnable);}
        }
    }

}
